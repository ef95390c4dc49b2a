/*
 * Shows MenuItem titles with one highlighted entry. bindItem colours the row at selectedPosition
 * yellow and all others white. selectByType moves the highlight to the first item of a given type
 * and rebinds the old and new rows, and row clicks pass the item to the click listener.
 */
package app.score.ui

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import app.adapters.ArrayBindingAdapter
import app.catalog.MenuItem
import app.databinding.ItemMenuBinding

/**
 * 可选中的适配器
 */
class SelectableAdapter(context: Context) : ArrayBindingAdapter<MenuItem, ItemMenuBinding>(context) {
    /**
     * 当前选择的位置。
     */
    var selectedPosition = 0

    /**
     * 通过指定类型查找并选择适配器中的项目，同时更新视图。
     * @param type 要查找的项目的类型标识符。
     */
    fun selectByType(type: Int) {
        val previous = selectedPosition
        // indexOfFirst returns -1 when no item has that type, and then bindItem highlights no row.
        selectedPosition = items.indexOfFirst { it.type == type }
        notifyItemChanged(selectedPosition)
        // Rebinding the previous row turns its yellow title back to white. For example, moving
        // from 0 to 3 redraws rows 3 and 0.
        notifyItemChanged(previous)
    }

    override fun bindItem(viewBinding: ItemMenuBinding, position: Int) {
        val item = items[position]
        viewBinding.titleView.text = item.title
        viewBinding.titleView.setTextColor(
            if (selectedPosition == position) Color.YELLOW else Color.WHITE
        )
        if (clickListener != null) {
            viewBinding.root.setOnClickListener {
                clickListener?.accept(item)
            }
        }
    }

    override fun createBinding(parent: ViewGroup, viewType: Int): ItemMenuBinding = ItemMenuBinding.inflate(
        LayoutInflater.from(parent.context),
        parent,
        false
    )
}
