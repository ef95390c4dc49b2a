/*
 * Turns each emitted withdraw list into coin count, progress text and bar values on the dialog;
 * with no selected item nothing changes.
 */
package app.dialog

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import app.task.TaskStore
import app.util2.StringTable.StringDecoder
import NorsaLin.WalletManager
import app.wallet.WithdrawItemData
import java.math.BigDecimal
import java.math.RoundingMode
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects the withdraw items and, for the selected one, shows the coins needed
 * and the remaining amount in the reward dialog and updates its progress bar.
 */
class CoinProgressCollector(
    private val dialog: CoinRewardDialog2,
) : FlowCollector<List<WithdrawItemData>> {
    override suspend fun emit(value: List<WithdrawItemData>) = updateProgress(value)

    suspend fun updateProgress(withdrawItems: List<WithdrawItemData>) {
        withdrawItems.firstOrNull { it.selected }?.let { item ->
            val need = item.cash / TaskStore.serverManager.unit.toInt()
            dialog.binding.coinCountText.text = "$need"
            val max = TaskStore.serverManager.unit
            // The wallet balance must be a Number; it is scaled by the same unit, so a balance of
            // 320 gives 3.2.
            val have = (WalletManager.balanceFlow.value as Number).toFloat() / max.toFloat()
            if (have >= need) {
                dialog.binding.progressText.text = StringDecoder.decode("",
                    ""
                )
            } else {
                // The shortfall is rounded half-up to two decimals, e.g. 5 - 3.2 gives 1.80.
                val rawLabel =
                    StringDecoder.decode("", "") + "${
                        BigDecimal.valueOf(need.toDouble() - have).setScale(2, RoundingMode.HALF_UP)
                    }" + StringDecoder.decode("", "") + "${need}"
                val spannable = SpannableString(rawLabel)
                val color = Color.parseColor(StringDecoder.decode("", ""))
                // Color spans offset 2 up to the first occurrence of the decoded marker.
                spannable.setSpan(
                    LinkClickableSpan(color),
                    2,
                    spannable.indexOf(StringDecoder.decode("", "")),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
                )
                dialog.binding.progressText.text=spannable
            }
            dialog.binding.progressBar.max = need
            // Progress is truncated, so 3.2 shows as 3 of max 5.
            dialog.binding.progressBar.progress = have.toInt()
        }
    }
}
