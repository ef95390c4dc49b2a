package NorsaLin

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

/** The cash-out and loading dialogs keep looping animations only while they are on screen. */
@RunWith(RobolectricTestRunner::class)
class CashOutAndLoadingDialogTest {
    private lateinit var activity: FragmentActivity

    @Before
    fun setUp() {
        // A frame runs each time the test moves the clock; Robolectric plays an endless animator for two rounds only.
        ShadowChoreographer.setPaused(true)
        activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        AppContextHolder.context = activity.applicationContext
    }

    private fun advance(ms: Long) = repeat((ms / 10).toInt()) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10)) }

    @Test
    fun closingTheCashOutDialogStopsItsButtonPulse() {
        val dialog = CashOutDialog.newInstance("1.00")
        dialog.show(activity.supportFragmentManager, "cash")
        advance(500)
        val button = dialog.binding.btnConfirm

        // as its confirm and close buttons do
        dialog.dismissAllowingStateLoss()
        shadowOf(Looper.getMainLooper()).idle()
        val scale = button.scaleX
        advance(100)
        assertEquals(scale, button.scaleX, 0f)
    }

    @Test
    fun dismissingTheLoadingDialogStopsItsRotation() {
        val dialog = LoadingDialogFragment.newInstance()
        dialog.show(activity.supportFragmentManager, "loading")
        advance(500)
        val icon = dialog.binding.rotateView

        dialog.dismissAllowingStateLoss()
        shadowOf(Looper.getMainLooper()).idle()
        val rotation = icon.rotation
        advance(100)
        assertEquals(rotation, icon.rotation, 0f)
    }
}
