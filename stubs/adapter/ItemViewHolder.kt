// Stands in for BaseRecyclerViewAdapterHelper's BaseViewHolder (getView, addOnClickListener).
package adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

open class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    internal var adapter: MultiTypeAdapter<*, *>? = null

    fun getView(viewId: Int): View? = itemView.findViewById(viewId)

    // a click on this child reports the item click, as a click on the row does
    fun addOnClickListener(viewId: Int): ItemViewHolder {
        val view = getView(viewId) ?: return this
        view.isClickable = true
        view.setOnClickListener { adapter?.performItemClick(it, bindingAdapterPosition) }
        return this
    }
}
