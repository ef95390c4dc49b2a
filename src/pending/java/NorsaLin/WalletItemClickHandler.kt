package NorsaLin

import RalraVel.WithdrawDialog

// 钱包条目点击处理器，负责点击后的登录校验与提现弹窗展示
class WalletItemClickHandler(private val activity: WithdrawActivity2) : WalletItemAdapter.WalletItemListener {

    override fun onWalletItem(item: CoinBalance?) {
        val firstPolicy = WalletManager.getFirstPolicy()
        if (firstPolicy != null && WalletManager.getPendingCountFlow().value >= firstPolicy.coin && WalletManager.getFirstPolicy()?.remain ?:0 > 0&& WalletManager.getFirstPolicy()?.additional?.canWithDraw == true) {
                activity.runLoginCheck()
                return
        }
        WithdrawDialog.show(
            activity.supportFragmentManager,
            activity.adapterOf().currentList[activity.selectionState().selectedIndex]
        )
    }
}
