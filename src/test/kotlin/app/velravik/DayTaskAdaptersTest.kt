package app.velravik

import android.view.View
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.adapters.BindingViewHolder
import app.banner.BannerView
import app.coin.reward.ShadowHiddenColor
import app.entry.NoviceAwardDayTask
import app.velravik.databinding.NoviceAwardDayItemBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** TaskActivity's lists: one row per day of the plan, and each task's button by its day and progress. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowHiddenColor::class])
class DayTaskAdaptersTest {
    private lateinit var activity: FragmentActivity
    private lateinit var parent: RecyclerView
    private val clicked = mutableListOf<String>()
    private val listener = object : TaskActionListener {
        override fun onTaskClicked(task: NoviceAwardDayTask) {
            clicked.add("claim ${task.id}")
        }

        override fun onTaskOverdueChanged(task: NoviceAwardDayTask, overdue: Boolean) {
            clicked.add("do ${task.id} overdue=$overdue")
        }
    }

    @Before
    fun setUp() {
        activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        parent = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity) }
    }

    private fun task(id: Int, day: Int, current: Int, total: Int = 3, received: Boolean = false) =
        NoviceAwardDayTask(id, day, 7, false, 2, "task $id", total, current, received, 100)

    @Test
    fun theDayListHasOneRowPerDayOfThePlanAndLocksTheDaysAhead() {
        val tasks = (1..7).flatMap { day -> listOf(task(day * 10, day, 0), task(day * 10 + 1, day, 0)) }
        val adapter = NoviceAwardDayAdapter(activity, 3, listener)
        adapter.updateItems(tasks.groupBy { it.day }.entries.toList(), true)

        assertEquals(7, adapter.itemCount)
        for (position in 0 until 7) {
            val holder = adapter.onCreateViewHolder(parent, 0)
            adapter.onBindViewHolder(holder, position)
            val row = holder.binding as BannerView
            val day = position + 1
            assertEquals(activity.getString(R.string.day_title_format, day), row.dayTitle.text.toString())
            assertEquals(if (day > 3) View.VISIBLE else View.GONE, row.lockedOverlay.visibility)
            assertEquals(2, row.taskRecycler.adapter!!.itemCount)
        }
    }

    @Test
    fun eachTaskButtonFollowsItsDayAndProgress() {
        val adapter = DayTaskAdapter(activity, 3, listener)
        val future = task(1, 4, 0)
        val today = task(2, 3, 1)
        val missed = task(3, 2, 1)
        val finished = task(4, 2, 3)
        val claimed = task(5, 1, 3, received = true)
        adapter.updateItems(listOf(future, today, missed, finished, claimed), true)

        val rows = (0 until adapter.itemCount).map { position ->
            val holder: BindingViewHolder<NoviceAwardDayItemBinding> = adapter.onCreateViewHolder(parent, 0)
            adapter.onBindViewHolder(holder, position)
            holder.binding
        }

        assertFalse(rows[0].dayButton.isEnabled)
        assertEquals(R.drawable.ic_novice_award_day_locked, imageOf(rows[0].dayButton))
        assertEquals(R.drawable.ic_novice_award_go, imageOf(rows[1].dayButton))
        assertEquals(R.drawable.ic_novice_award_make_up, imageOf(rows[2].dayButton))
        assertEquals(R.drawable.ic_novice_award_claim, imageOf(rows[3].dayButton))
        assertEquals(View.GONE, rows[4].dayButton.visibility)
        assertEquals(View.VISIBLE, rows[4].lockIcon.visibility)
        assertEquals(activity.getString(R.string.novice_award_task_progress, 1, 3), rows[1].progressText.text.toString())

        rows[1].dayButton.performClick()
        rows[2].dayButton.performClick()
        rows[3].dayButton.performClick()
        assertEquals(listOf("do 2 overdue=false", "do 3 overdue=true", "claim 4"), clicked)
        assertTrue(rows[4].connector.visibility == View.GONE && rows[0].topLine.visibility == View.GONE)
    }

    private fun imageOf(view: ImageView): Int = shadowOf(view.drawable).createdFromResId
}
