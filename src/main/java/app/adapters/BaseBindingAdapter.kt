/*
 * List-backed RecyclerView adapter shaped like ArrayBindingAdapter, except that its binding hooks
 * receive the element looked up in items rather than a position. Subclasses supply createBinding
 * and bindItem, and bindItemWithPayloads does a full bind unless overridden.
 */
package app.adapters

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

abstract class BaseBindingAdapter<E, VB : ViewBinding>(val context: Context)
    : RecyclerView.Adapter<BindingViewHolder<VB>>() {

    var clickListener: ValueCallback2<E>? = null

    /**
     * Change this list through the methods below, because they notify the RecyclerView after each
     * change.
     */
    val items = mutableListOf<E>()

    /**
     * Returns null past the end; with 2 items, position 2 gives null.
     */
    fun getItem(position: Int): E? = if (position >= items.size) null else items[position]

    fun addItem(data: E) {
        items.add(data)
        notifyItemInserted(items.size - 1)
    }

    /**
     * When signal is true the list is cleared first, so it ends up equal to dataList; when false,
     * dataList is appended.
     */
    fun updateItems(dataList: List<E>, signal: Boolean) {
        if (signal) items.clear()
        items.addAll(dataList)
        notifyDataSetChanged()
    }

    fun addItems(dataList: List<E>) = updateItems(dataList, false)

    override fun onBindViewHolder(holder: BindingViewHolder<VB>, position: Int) {
        // The element is looked up here, so position must be below getItemCount.
        bindItem(holder.binding, items[position])
    }

    open fun bindItemWithPayloads(viewBinding: VB, data: E, payloads: List<Any>) {
        bindItem(viewBinding, data)
    }

    abstract fun bindItem(viewBinding: VB, data: E)

    override fun onBindViewHolder(
        holder: BindingViewHolder<VB>,
        position: Int,
        payloads: MutableList<Any>
    ) {
        if (payloads.isEmpty()) {
            bindItem(holder.binding, items[position])
        } else {
            bindItemWithPayloads(holder.binding, items[position], payloads)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<VB> {
        return BindingViewHolder(createBinding(parent, viewType))
    }

    abstract fun createBinding(parent: ViewGroup, viewType: Int): VB

    fun setListener(listener: ValueCallback2<E>?) {
        this.clickListener = listener;
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
