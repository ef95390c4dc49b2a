package NorsaLin

interface WithdrawCallback {
    fun onResult(withdrawErrorCode: WithdrawErrorCode, withdrawItemData: WithdrawItem)
}
