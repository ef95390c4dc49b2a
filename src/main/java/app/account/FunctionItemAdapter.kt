/*
 * Binds FunctionItem entries to row views, showing each item's icon and name from resource IDs.
 * Taps on a row's container are forwarded as the item's functionCode to the optional listener,
 * which is how the hosting screen learns which function was chosen.
 */
package app.account

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.account.databinding.FunctionItemBinding
import app.adapters.BaseBindingAdapter

class FunctionItemAdapter(
    context: Context,
    private val onUserInfoFunctionItemClickListener: FunctionCodeListener? = null
) : BaseBindingAdapter<FunctionItem, FunctionItemBinding>(context) {
    override fun bindItem(viewBinding: FunctionItemBinding, data: FunctionItem) {
        viewBinding.iconView.setImageResource(data.functionIconRes)
        viewBinding.nameView.setText(data.functionNameRes)
        // With no listener supplied, taps are silently ignored.
        viewBinding.container.setOnClickListener { onUserInfoFunctionItemClickListener?.onFunctionCode(data.functionCode) }
    }

    override fun createBinding(parent: ViewGroup, viewType: Int): FunctionItemBinding {
        // Passing false leaves attaching the row to the RecyclerView.
        return FunctionItemBinding.inflate(LayoutInflater.from(context),parent,false)
    }
}
