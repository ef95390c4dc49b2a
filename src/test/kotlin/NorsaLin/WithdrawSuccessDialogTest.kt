package NorsaLin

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

/** The withdraw success dialog stops pulsing its confirm button once it is closed. */
@RunWith(RobolectricTestRunner::class)
class WithdrawSuccessDialogTest {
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
    fun confirmingTheDialogStopsItsButtonPulse() {
        val dialog = WithdrawSuccessDialog.newInstance("1.0")
        dialog.show(activity.supportFragmentManager, "success")
        advance(1500)
        val button = dialog.binding.confirmButton

        // what the confirm button does first (its calendar request names hidden permissions, "" here, which Android refuses)
        dialog.dismissAllowingStateLoss()
        shadowOf(Looper.getMainLooper()).idle()
        val scale = button.scaleX
        advance(100)
        assertEquals(scale, button.scaleX, 0f)
    }
}
