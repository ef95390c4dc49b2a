/*
 * Binds FunctionItem rows into list item views, showing an optional adornment image, and reports
 * each row tap to an optional OnFunctionClickListener by the row's alias.
 */
package app.ads.launch

import databinding.FunctionItemBinding
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.adapters.BaseBindingAdapter
import app.util.ViewUtils

class FunctionAdapter(
    context: Context,
    clickListener: OnFunctionClickListener?
) : BaseBindingAdapter<FunctionItem, FunctionItemBinding>(context) {
    @JvmField
    val functionListener: OnFunctionClickListener? = clickListener

    override fun createBinding(parent: ViewGroup, viewType: Int): FunctionItemBinding {
        return FunctionItemBinding.inflate(LayoutInflater.from(context), parent, false)
    }

    override fun bindItem(viewBinding: FunctionItemBinding, data: FunctionItem) {
        viewBinding.icon.setImageResource(data.funcIconRes)
        // An adornment id of 0 means none, so the view is hidden; otherwise it is shown again, in
        // case an earlier bind hid it, and its image is set.
        if (data.funcAdornRes == 0) {
            ViewUtils.hideView(viewBinding.adorn)
        } else {
            ViewUtils.showView(viewBinding.adorn)
            viewBinding.adorn.setImageResource(data.funcAdornRes)
        }
        viewBinding.title.setText(data.funcTitle)
        viewBinding.desc.setText(data.funcDesc)
        viewBinding.card.setCardBackgroundColor(data.bgColor)
        // With no listener, a tap does nothing; only the alias is passed on, not the whole item.
        viewBinding.root.setOnClickListener {
            functionListener?.onFunctionClick(data.funcAlias)
        }
    }
}
