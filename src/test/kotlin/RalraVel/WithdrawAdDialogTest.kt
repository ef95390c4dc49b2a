package RalraVel

import NorsaLin.WithdrawItem
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import app.util.AppContextHolder
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration

/** The watch-an-ad dialog of a won withdraw tier keeps its looping animations only while it is on screen. */
@RunWith(RobolectricTestRunner::class)
class WithdrawAdDialogTest {
    private lateinit var activity: FragmentActivity

    @Before
    fun setUp() {
        // A frame runs each time the test moves the clock; Robolectric plays an endless animator for two rounds only.
        ShadowChoreographer.setPaused(true)
        activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        AppContextHolder.context = activity.applicationContext
    }

    private fun advance(ms: Long) = repeat((ms / 10).toInt()) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10)) }

    private fun closeAfter(opening: Long, wait: Long) {
        val dialog = WithdrawAdDialog.newInstance(WithdrawItem(0, 3000, 3000, "t", 1, 0, false, false, false, false))
        dialog.show(activity.supportFragmentManager, "")
        advance(opening)
        val button = dialog.binding.watchAdView
        val light = dialog.binding.rotateView
        val dots = dialog.binding.fadeView1

        dialog.binding.closeButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val scale = button.scaleX
        val rotation = light.rotation
        val alpha = dots.alpha
        advance(wait)
        assertEquals(scale, button.scaleX, 0f)
        assertEquals(rotation, light.rotation, 0f)
        assertEquals(alpha, dots.alpha, 0f)
    }

    @Test
    fun closingTheDialogStopsItsLoopingAnimations() = closeAfter(500, 100)

    @Test
    fun closingTheDialogAsItOpensStartsNoLoopingAnimation() = closeAfter(100, 500)
}
