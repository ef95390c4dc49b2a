package withdraw

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import app.util.AppContextHolder
import app.prefs.useTestPrefs
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration

/** The wallet dialog keeps its looping animations only while it is on screen. */
@RunWith(RobolectricTestRunner::class)
class WithdrawDialogTest {
    private lateinit var activity: FragmentActivity

    @Before
    fun setUp() {
        // A frame runs each time the test moves the clock; Robolectric plays an endless animator for two rounds only.
        ShadowChoreographer.setPaused(true)
        activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        AppContextHolder.context = activity.applicationContext
        useTestPrefs(activity, "prefs-" + System.nanoTime())
    }

    private fun advance(ms: Long) = repeat((ms / 10).toInt()) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10)) }

    @Test
    fun dismissingTheDialogStopsItsButtonPulse() {
        val dialog = WithdrawDialog.newInstance()
        dialog.show(activity.supportFragmentManager, "withdraw")
        advance(500)
        val button = dialog.binding.adButton
        val refresh = dialog.binding.refreshButton

        dialog.dismissAllowingStateLoss()
        shadowOf(Looper.getMainLooper()).idle()
        val scale = button.scaleX
        val refreshScale = refresh.scaleX
        advance(100)
        assertEquals(scale, button.scaleX, 0f)
        assertEquals(refreshScale, refresh.scaleX, 0f)
    }
}
