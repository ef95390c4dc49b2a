/*
 * Base RecyclerView adapter that keeps its rows in its own list and leaves view creation and
 * binding to subclasses through createBinding and bindItem, which get a position rather than an
 * element. Each mutator changes the list first and only then notifies the RecyclerView, so the
 * item count and the bound rows stay in step. Payload binds fall back to a full bind unless a
 * subclass overrides bindItemWithPayloads.
 */
package app.adapters

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

abstract class ArrayBindingAdapter<E, VB : ViewBinding>(val context: Context) : RecyclerView.Adapter<ArrayBindingViewHolder<VB>>() {

    var clickListener: ValueCallback2<E>? = null

    val items = arrayListOf<E>()

    /**
     * Returns null for any position at or past the end instead of throwing; with 3 items, position
     * 3 gives null.
     */
    fun getItem(position: Int): E? = if (position >= items.size) null else items[position]

    fun addItem(data: E) {
        items.add(data)
        // The new element sits at the last index, so a list that holds 4 items after the add
        // reports an insert at index 3.
        notifyItemInserted(items.size - 1)
    }

    fun addItems(dataList: List<E>) = updateItems(dataList, false)

    /**
     * With signal true the old contents are dropped and dataList becomes the whole list; with
     * false it is appended. Either way every row is redrawn.
     */
    fun updateItems(dataList: List<E>, signal: Boolean) {
        if (signal) items.clear()
        items.addAll(dataList)
        notifyDataSetChanged()
    }

    fun replaceItems(newItems: List<E>) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    open fun bindItemWithPayloads(viewBinding: VB, position: Int, payloads: List<Any>) {
        bindItem(viewBinding, position)
    }

    abstract fun bindItem(viewBinding: VB, position: Int)

    /**
     * RecyclerView calls this overload. An empty payload list means a full rebind, while a
     * non-empty one lets a subclass apply a partial update.
     */
    override fun onBindViewHolder(holder: ArrayBindingViewHolder<VB>, position: Int, payloads: MutableList<Any>) {
        if (payloads.isEmpty()) {
            bindItem(holder.binding, position)
        } else {
            bindItemWithPayloads(holder.binding, position, payloads)
        }
    }

    override fun onBindViewHolder(holder: ArrayBindingViewHolder<VB>, position: Int) {
        bindItem(holder.binding, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ArrayBindingViewHolder<VB> {
        return ArrayBindingViewHolder(createBinding(parent, viewType))
    }

    abstract fun createBinding(parent: ViewGroup, viewType: Int): VB

    fun setListener(listener: ValueCallback2<E>?) {
        this.clickListener = listener;
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
