package RalraVel

import android.os.Looper
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import app.adapters.ResourceIds
import app.util.AppContextHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowContextImpl
import java.time.Duration

/** The lucky draw of the withdraw dialog, and the pulse of its button that stops when the dialog closes. */
@RunWith(RobolectricTestRunner::class)
class LuckyDrawTest {

    @Test
    fun aNoPrizeDrawStopsOnANoPrizeCellAndLightsOnlyThatCell() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        AppContextHolder.context = activity.applicationContext
        // Hidden service names are "" under the decoder stand-in; the closing hint asks for the inflater by that name.
        Shadow.extract<ShadowContextImpl>(activity.baseContext).setSystemService("", activity.layoutInflater)
        // no withdraw tier is offered, so the draw wins nothing (Room refuses the withdraw store's
        // hidden name, "" here, so its progress count does not load; the draw runs without it)
        val dialog = WithdrawDialog()
        dialog.show(activity.supportFragmentManager, "")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        val viewModel = ViewModelProvider(dialog)[LuckyDrawViewModel::class.java]

        dialog.binding.withdrawButton.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))

        val cell = viewModel.highlightIndex.value
        assertEquals(0, viewModel.cashItems.value[cell].cashNum)
        val grid = dialog.binding.recyclerView
        val lit = (0 until grid.adapter!!.itemCount).filter {
            val icon = grid.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<ImageView>(app.R.id.select_icon)!!
            shadowOf(icon.drawable).createdFromResId == ResourceIds.DrawableIds.selectedIcon
        }
        assertEquals(listOf(cell), lit)
        // and the draw ends with the hint that nothing can be withdrawn
        // (its short wait runs on the clock of the coroutines' default executor, not the looper's)
        val until = System.currentTimeMillis() + 5000
        while (activity.supportFragmentManager.fragments.none { it is EEccc3cc476.AdEventBuilder } && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
        assertTrue(activity.supportFragmentManager.fragments.any { it is EEccc3cc476.AdEventBuilder })
    }

    private fun advance(ms: Long) = repeat((ms / 10).toInt()) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10)) }

    private fun openDialog(): WithdrawDialog {
        // A frame runs each time the test moves the clock; Robolectric plays an endless animator for two rounds only.
        ShadowChoreographer.setPaused(true)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        AppContextHolder.context = activity.applicationContext
        return WithdrawDialog().also { it.show(activity.supportFragmentManager, "") }
    }

    private fun assertStillAfterClose(dialog: WithdrawDialog, wait: Long) {
        val button = dialog.binding.withdrawButton
        dialog.binding.closeButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val scale = button.scaleX
        advance(wait)
        assertEquals(scale, button.scaleX, 0f)
    }

    @Test
    fun closingTheDialogStopsItsButtonPulse() {
        val dialog = openDialog()
        advance(500)
        assertStillAfterClose(dialog, 100)
    }

    @Test
    fun closingTheDialogAsItOpensStartsNoButtonPulse() {
        val dialog = openDialog()
        advance(100)
        assertStillAfterClose(dialog, 500)
    }
}
