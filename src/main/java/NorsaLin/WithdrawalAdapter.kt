/*
 * Binds each WithdrawalRecord to one inflated ItemWithdrawalBinding row: createBinding inflates
 * the row without attaching it to the parent, and bindItem fills the amount, time and status texts
 * from the record's fields.
 */
package NorsaLin

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.app.proto.WithdrawalRecordOuterClass.WithdrawalRecord
import app.adapters.BaseBindingAdapter
import app.adapters.ResourceIds
import databinding.ItemWithdrawalBinding
import app.util2.StringDecoder
import app.util.NumberUtils
import app.util.TimeUtils

class WithdrawalAdapter(context: Context) :
    BaseBindingAdapter<WithdrawalRecord, ItemWithdrawalBinding>(context) {

    override fun bindItem(viewBinding: ItemWithdrawalBinding, data: WithdrawalRecord) {
        // The raw amount is divided by 10000 as a float before NumberUtils.formatFloat, so an
        // amount of 25000 is passed on as 2.5.
        viewBinding.amountText.text = context.getString(
            ResourceIds.StringIds.withdrawal_amount_format,
            NumberUtils.formatFloat(data.amount / 10000f, 1)
        )
        viewBinding.timeText.text = TimeUtils.formatDateTime(
            data.time * 1000,
            StringDecoder.decode("", "")
        )
        // Status 1 shows success, 0 and -1 both show pending, and any other value falls through to
        // failed.
        when (data.status) {
            1 -> {
                viewBinding.statusText.text = context.getString(ResourceIds.StringIds.withdrawal_status_success)
            }

            0, -1 -> {
                viewBinding.statusText.text = context.getString(ResourceIds.StringIds.withdrawal_status_pending)
            }

            else -> {
                viewBinding.statusText.text = context.getString(ResourceIds.StringIds.withdrawal_status_failed)
            }
        }
    }

    override fun createBinding(parent: ViewGroup, viewType: Int) =
        ItemWithdrawalBinding.inflate(LayoutInflater.from(context), parent, false)
}
