/*
 * Callback contract for passing a chosen withdraw item to a listener.
 */
package NorsaLin

interface WithdrawItemHandler {
    fun onWithdrawItem(withdrawItemData: WithdrawItem)
}
