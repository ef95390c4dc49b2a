package NorsaLin

import android.os.Looper
import android.view.View
import androidx.fragment.app.DialogFragment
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

    /** Shows [dialog], dismisses it as its buttons and its own end do, then checks [value] of its [part] stands still. */
    private fun <D : DialogFragment> assertStillOnceDismissed(dialog: D, part: D.() -> View, value: View.() -> Float) {
        dialog.show(activity.supportFragmentManager, "dialog")
        advance(500)
        val view = dialog.part()

        dialog.dismissAllowingStateLoss()
        shadowOf(Looper.getMainLooper()).idle()
        val before = view.value()
        advance(100)
        assertEquals(before, view.value(), 0f)
    }

    @Test
    fun closingTheCashOutDialogStopsItsButtonPulse() =
        assertStillOnceDismissed(CashOutDialog.newInstance("1.00"), { binding.btnConfirm }) { scaleX }

    @Test
    fun dismissingTheLoadingDialogStopsItsRotation() =
        assertStillOnceDismissed(LoadingDialogFragment.newInstance(), { binding.rotateView }) { rotation }
}
