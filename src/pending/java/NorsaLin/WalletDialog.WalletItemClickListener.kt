/*
 * On a wallet item click, goes on through the ad flow when the first policy allows a withdrawal.
 * Otherwise it opens WithdrawDialog with the adapter entry for the current item's key.
 */
package NorsaLin

import app.withdraw.WithdrawDialog

class WalletItemClickListener(val dialog: WalletDialog) : WalletItemListener {
        override fun onWalletItem(walletItemData: CoinBalance?) {
            // All three conditions must hold, and a null firstPolicy fails the first. Example:
            // coin 50, pending 60, remain 1 and canWithDraw true enable it.
            val enableWithdraw = WalletManager.firstPolicy?.let { it.coin <= WalletManager.pendingCountFlow.value } == true
                    && 0 < (WalletManager.firstPolicy?.remain ?: 0)
                    && (WalletManager.firstPolicy?.additional?.canWithDraw == true)
            if (enableWithdraw) {
                dialog.proceedAfterAd()
            } else {
                WithdrawDialog.show(dialog.childFragmentManager, dialog.getAdapterOf().adapterMap[dialog.currentItem().key])
            }
        }

    }
