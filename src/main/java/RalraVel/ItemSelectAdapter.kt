/*
 * Binds CashItem values into rows that show an amount, an overlay tied to the item's enable flag,
 * and a selected or unselected icon. selectedIndex holds the chosen row, and selectItem updates it
 * and refreshes only the previous and new rows with a payload. The payload bind redraws just the
 * icon, while the full bind redraws everything. A row's position is found by identity in items, so
 * items that are equal by value stay distinct.
 */
package RalraVel

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.adapters.BaseBindingAdapter
import app.adapters.ResourceIds
import app.util.hideView
import app.util.showView
import app.util2.StringDecoder
import logging.AppLogger
import databinding.ItemSelectBinding

// 금액 표 어댑터
class ItemSelectAdapter(context: Context) :
    BaseBindingAdapter<CashItem, ItemSelectBinding>(context) {

    /**
     * -1 means no row is selected, and assigning the field directly skips the row refresh that
     * selectItem does.
     */
    @JvmField
    var selectedIndex = -1

    // 선택 위치를 바꾸고 이전/새 항목만 다시 그린다
    fun selectItem(selectIndex: Int) {
        AppLogger.log(StringDecoder.decode("", "") + selectIndex)
        val old = selectedIndex
        // Selecting the index that is already selected does nothing, which avoids a needless
        // redraw.
        if (old != selectIndex) {
            selectedIndex = selectIndex
            // Negative indices are skipped, so passing -1 clears the selection without notifying a
            // nonexistent row.
            if (old >= 0) notifyItemChanged(old, 1)
            if (selectIndex >= 0) notifyItemChanged(selectIndex, 1)
        }
    }

    override fun createBinding(parent: ViewGroup, viewType: Int): ItemSelectBinding {
        return ItemSelectBinding.inflate(LayoutInflater.from(context), parent, false)
    }

    override fun bindItem(viewBinding: ItemSelectBinding, data: CashItem) {
        val amountValue = data.cashNum
        // cashNum is shown divided by 100, so 300 prints "3" and 250 prints "2.5", while zero uses
        // its own decoded label.
        if (amountValue == 0) {
            viewBinding.amountText.text = StringDecoder.decode("", "")
        } else if (amountValue % 100 == 0) {
            viewBinding.amountText.text = (amountValue / 100).toString()
        } else {
            viewBinding.amountText.text = (amountValue / 100f).toString()
        }

        if (data.enable) {
            viewBinding.overlay.showView()
        } else {
            viewBinding.overlay.hideView()
        }

        // Comparing by reference makes each row match its own position even when another item is
        // equal by value.
        if (selectedIndex == items.indexOfFirst { it === data }) {
            viewBinding.selectIcon.setImageResource(ResourceIds.DrawableIds.selectedIcon)
        } else {
            viewBinding.selectIcon.setImageResource(ResourceIds.DrawableIds.unselectedIcon)
        }
    }

    override fun bindItemWithPayloads(viewBinding: ItemSelectBinding, data: CashItem, payloads: List<Any>) {
        // Selection changes only the icon, so this path leaves the amount and overlay as they are.
        if (selectedIndex == items.indexOfFirst { it === data }) {
            viewBinding.selectIcon.setImageResource(ResourceIds.DrawableIds.selectedIcon)
        } else {
            viewBinding.selectIcon.setImageResource(ResourceIds.DrawableIds.unselectedIcon)
        }
    }
}
