/*
 * Binds each LookupRequest to a row, putting its cz, sp and date values into the city, sport and
 * date texts; rows are inflated from RowBinding with the adapter's context.
 */
package app.coin.reward

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.adapters.BaseBindingAdapter
import app.ui.rows.RowBinding

class LookupAdapter(context: Context) :
    BaseBindingAdapter<LookupRequest, RowBinding>(context) {
    override fun bindItem(viewBinding: RowBinding, data: LookupRequest) {
        viewBinding.cityText.setText(data.cz)
        viewBinding.sportText.setText(data.sp)
        viewBinding.dateText.setText(data.date)
    }

    override fun createBinding(parent: ViewGroup, viewType: Int): RowBinding {
        return RowBinding.inflate(LayoutInflater.from(context), parent, false)
    }


}
