// Stands in for BaseRecyclerViewAdapterHelper's BaseMultiItemQuickAdapter: one layout per item type,
// a header row above the data, item clicks.
package adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import entity.MultiTypeItem

abstract class MultiTypeAdapter<T : MultiTypeItem, VH : ItemViewHolder>(data: MutableList<T>?) :
    RecyclerView.Adapter<ItemViewHolder>() {

    val data: MutableList<T> = data ?: ArrayList()
    lateinit var context: Context
    var onItemClickListener: ((MultiTypeAdapter<*, *>, View, Int) -> Unit)? = null
    private val layouts = HashMap<Int, Int>()
    private var headerLayout: LinearLayout? = null

    val headerLayoutCount: Int
        get() = if ((headerLayout?.childCount ?: 0) > 0) 1 else 0

    fun addItemType(type: Int, layoutResId: Int) {
        layouts[type] = layoutResId
    }

    protected abstract fun convert(helper: VH?, item: T?)

    fun addData(newData: Collection<T>) {
        data.addAll(newData)
        notifyItemRangeInserted(data.size - newData.size + headerLayoutCount, newData.size)
    }

    fun addData(position: Int, item: T) {
        data.add(position, item)
        notifyItemInserted(position + headerLayoutCount)
    }

    fun getItemOrNull(position: Int): T? = data.getOrNull(position)

    fun addHeaderView(header: View) {
        val layout = headerLayout ?: LinearLayout(header.context).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
            )
            headerLayout = this
        }
        layout.addView(header)
        if (layout.childCount == 1) notifyItemInserted(0)
    }

    internal fun performItemClick(view: View, adapterPosition: Int) {
        val position = adapterPosition - headerLayoutCount
        if (position in data.indices) onItemClickListener?.invoke(this, view, position)
    }

    override fun getItemCount(): Int = data.size + headerLayoutCount

    override fun getItemViewType(position: Int): Int =
        if (position < headerLayoutCount) HEADER_VIEW else data[position - headerLayoutCount].itemType

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        context = parent.context
        if (viewType == HEADER_VIEW) {
            (headerLayout!!.parent as? ViewGroup)?.removeView(headerLayout)
            return ItemViewHolder(headerLayout!!)
        }
        val view = LayoutInflater.from(context).inflate(layouts.getValue(viewType), parent, false)
        val holder = ItemViewHolder(view)
        holder.adapter = this
        view.setOnClickListener { performItemClick(it, holder.bindingAdapterPosition) }
        return holder
    }

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        if (getItemViewType(position) == HEADER_VIEW) return
        convert(holder as VH, data[position - headerLayoutCount])
    }

    companion object {
        const val HEADER_VIEW = 0x00000111
    }
}
