package NorsaLin

/** Told how a withdrawal request for a tier ([CoinBalance]) ends: WithdrawViewModel calls it, WithdrawActivity listens. */
interface WithdrawListener {
    fun onResult(code: WithdrawErrorCode, coin: CoinBalance)
}
