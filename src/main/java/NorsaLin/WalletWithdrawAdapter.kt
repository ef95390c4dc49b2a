/*
 * Binds coin balance rows that show a value, a remaining count and a withdraw button. The button
 * is enabled only when remain is 1. A tap is refused with a toast while any earlier row still has
 * remain 1, so withdrawals go in list order. resetByLabel marks a row as used, subtracts its
 * needed view count from AdViewCounter and returns the next row.
 */
package NorsaLin

import app.style.ToastStyle
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.adapters.BaseBindingAdapter
import app.adapters.ResourceIds
import app.util.NumberUtils
import app.util.ToastUtils
import app.databinding.WalletWithdrawBinding

class WalletWithdrawAdapter(context: Context, private val onWalletWithdrawClickListener: WalletItemListener?) :
    BaseBindingAdapter<CoinBalance?, WalletWithdrawBinding>(context) {

    override fun bindItem(viewBinding: WalletWithdrawBinding, data: CoinBalance?) {
        // The coin count is divided by 10000 and formatted to one decimal, so 25000 coins show as
        // 2.5, and a null row counts as 0.
        viewBinding.coinText.text = context.getString(ResourceIds.StringIds.wallet_coin_value,
            NumberUtils.formatFloat((data?.coin ?: 0).toFloat() / 10000F, 1).toString())
        // A null row passes null as the format argument, unlike the value text above, which falls
        // back to 0.
        viewBinding.remainText.text = context.getString(ResourceIds.StringIds.wallet_coin_count, data?.coin)
        viewBinding.withdrawButton.setOnClickListener {
            val itemPrevious = items.indexOf(data)
            // The first row, index 0, has nothing before it and skips the check.
            if (itemPrevious > 0) {
                // Earlier items that can still be withdrawn block this one
                var showToast = 0
                for (i in 0 until items.indexOf(data)) {
                    if (items[i]?.remain == 1) {
                        showToast++
                    }
                }
                if (showToast > 0) {
                    ToastUtils.report("","",ToastStyle.DEFAULT)
                    return@setOnClickListener
                }
            }
            onWalletWithdrawClickListener?.onWalletItem(data)
        }
        // A null row, or any remain other than 1, leaves the button disabled.
        if (data != null && data.remain == 1) {
            viewBinding.withdrawButton.setImageResource(ResourceIds.DrawableIds.btn_withdraw_enabled)
            viewBinding.withdrawButton.isEnabled = true
            viewBinding.badgeIcon.setImageResource(ResourceIds.DrawableIds.ic_withdraw_badge)
        } else {
            viewBinding.withdrawButton.setImageResource(ResourceIds.DrawableIds.btn_withdraw_disabled)
            viewBinding.withdrawButton.isEnabled = false
        }
    }

    override fun createBinding(parent: ViewGroup, viewType: Int): WalletWithdrawBinding {
        return WalletWithdrawBinding.inflate(LayoutInflater.from(context), parent, false)
    }

    /**
     * Returns the row after the one whose additional label equals flag, or null when there is none
     * or anything throws. A null flag matches the first row whose additional or label is null.
     */
    fun resetByLabel(flag: String?): CoinBalance? {
        try {
            val wallet = items.find { it?.additional?.label == flag }
            // Runs even when no row matches, with a count of 0, which leaves the stored count
            // unchanged.
            AdViewCounter.consumeAdViewCount(wallet?.additional?.needViewCount ?: 0)
            wallet?.let {
                it.remain = 0
                notifyItemChanged(items.indexOf(it))
            }
            // If nothing matched, indexOf gives -1 unless the list holds a null, so the result is
            // items[0] whenever the list is not empty.
            return if (items.size > items.indexOf(wallet) + 1) {
                items[items.indexOf(wallet) + 1]
            } else {
                null
            }
        } catch (e: Exception) {
            return null
        }
    }
}
