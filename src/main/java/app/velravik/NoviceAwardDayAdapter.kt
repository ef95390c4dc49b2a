/*
 * Binds one banner row per day, showing the day's title, a lock overlay for days after currentDay
 * and a nested list of that day's tasks. Nested adapters are created once per row position and
 * reused when a row is bound again. Each of them gets the same currentDay and action listener.
 */
package app.velravik

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.adapters.BaseBindingAdapter
import app.banner.BannerView
import app.entry.NoviceAwardDayTask
import app.adapters.ResourceIds.StringIds as Strings

class NoviceAwardDayAdapter(
    context: Context,
    private val currentDay: Int,
    private val noviceAwardDayTaskOption: TaskActionListener
) : BaseBindingAdapter<Map.Entry<Int, List<NoviceAwardDayTask>>, BannerView>(context) {

    // One task adapter per day, keyed by the day's position in the list
    private val dayAdapters by lazy { mutableMapOf<Int, DayTaskAdapter>() }

    override fun createBinding(parent: ViewGroup, viewType: Int): BannerView {
        return BannerView.inflate(LayoutInflater.from(context), parent, false)
    }

    override fun bindItem(viewBinding: BannerView, data: Map.Entry<Int, List<NoviceAwardDayTask>>) {
        viewBinding.run {
            dayTitle.text = context.getString(Strings.dayTitleFormat, data.key)
            // For example, with currentDay 3, days 1 to 3 hide the overlay and day 4 shows it.
            lockedOverlay.visibility = if (currentDay >= data.key) View.GONE else View.VISIBLE
            // The row position comes from indexOf on the entry, so the cache relies on entries
            // being distinct in items. The day's tasks are loaded only when its adapter is first
            // created.
            if (dayAdapters[items.indexOf(data)] == null) {
                dayAdapters[items.indexOf(data)] = DayTaskAdapter(context, currentDay, noviceAwardDayTaskOption).apply { updateItems(data.value, true) }
            }

            taskRecycler.adapter = dayAdapters[items.indexOf(data)]
        }
    }
}
