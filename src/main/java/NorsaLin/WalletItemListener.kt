/*
 * Callback contract for receiving a coin balance, which may be null.
 */
package NorsaLin

interface WalletItemListener {
    fun onWalletItem(walletItemData: CoinBalance?)
}
