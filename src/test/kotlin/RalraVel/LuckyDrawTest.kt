package RalraVel

import android.os.Looper
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import app.adapters.ResourceIds
import app.util.AppContextHolder
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The lucky draw of the withdraw dialog. */
@RunWith(RobolectricTestRunner::class)
class LuckyDrawTest {

    @Test
    fun aNoPrizeDrawStopsOnANoPrizeCellAndLightsOnlyThatCell() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        AppContextHolder.context = activity.applicationContext
        // no withdraw tier is offered, so the draw wins nothing (Room refuses the withdraw store's
        // hidden name, "" here, so its progress count does not load; the draw runs without it)
        val dialog = WithdrawDialog()
        dialog.show(activity.supportFragmentManager, "")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        dialog.binding.withdrawButton.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))

        val viewModel = ViewModelProvider(dialog)[LuckyDrawViewModel::class.java]
        val cell = viewModel.highlightIndex.value
        assertEquals(0, viewModel.cashItems.value[cell].cashNum)
        val grid = dialog.binding.recyclerView
        val lit = (0 until grid.adapter!!.itemCount).filter {
            val icon = grid.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<ImageView>(app.R.id.select_icon)!!
            shadowOf(icon.drawable).createdFromResId == ResourceIds.DrawableIds.selectedIcon
        }
        assertEquals(listOf(cell), lit)
    }
}
