/*
 * Collects withdraw item lists, sorts them by weight, gives them to the activity's adapter and
 * selects the first, lowest-weight item. An empty list still updates the adapter but selects
 * nothing.
 */
package NorsaLin

import kotlinx.coroutines.flow.FlowCollector

class SortedItemsCollector(private val activity: WithdrawActivity2) :
    FlowCollector<List<WithdrawItem>> {
    override suspend fun emit(value: List<WithdrawItem>) {
        updateSortedItems(value)
    }

    // 更新排序后的列表项
    suspend fun updateSortedItems(items: List<WithdrawItem>) {
        // 对提现选项列表进行排序，并更新到适配器中
        val sortedItems: List<WithdrawItem> = items.sortedWith(ItemOrderComparator()
        )
        activity.adapter.updateItems(sortedItems, true)

        // 默认选择第一个选项
        if (sortedItems.isNotEmpty()) {
            activity.onWithdrawItem(sortedItems.first())
        }
    }
}
