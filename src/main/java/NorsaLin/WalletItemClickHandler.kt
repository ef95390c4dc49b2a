/*
 * Decides what a wallet item tap does. If a first policy exists, the pending count has reached its
 * coin value, it has remaining uses and it allows withdrawal, the login check runs. Otherwise the
 * withdraw dialog opens for the adapter's selected item.
 */
package NorsaLin

import RalraVel.WithdrawDialog

// 钱包条目点击处理器，负责点击后的登录校验与提现弹窗展示
class WalletItemClickHandler(private val activity: WithdrawActivity2) : WalletItemListener {

    override fun onWalletItem(item: CoinBalance?) {
        val firstPolicy = WalletManager.getFirstPolicy()
        if (firstPolicy != null && WalletManager.pendingCountFlow.value >= firstPolicy.coin && WalletManager.getFirstPolicy()?.remain ?:0 > 0&& WalletManager.getFirstPolicy()?.additional?.canWithDraw == true) {
                activity.checkLoginAndProceed()
                return
        }
        WithdrawDialog.show(
            activity.supportFragmentManager,
            activity.adapter.items[activity.adapter.selectedPosition]
        )
    }
}
