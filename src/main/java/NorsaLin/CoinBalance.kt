/*
 * Holds a coin amount, a mutable remaining count and an optional WithdrawTask.
 */
package NorsaLin

data class CoinBalance(
    val coin: Int,
    var remain: Int,
    val additional: WithdrawTask?
)
