package app.ads.launch

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.FragmentActivity
import app.ads.launch.Slot1020Network.shownIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** AdContainerView keeps the screen on and, after ten seconds without a touch, shows the slot-1020 ad inside itself. */
@RunWith(RobolectricTestRunner::class)
class AdContainerViewTest {

    private lateinit var activity: FragmentActivity
    private lateinit var view: AdContainerView

    @Before
    fun setUp() {
        Slot1020Network.install("keep")

        activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        view = AdContainerView(activity)
        activity.setContentView(view)
    }

    @After
    fun tearDown() {
        RestrictionChecker.enabled = false
        Slot1020Network.uninstall()
    }

    private fun waitSeconds(seconds: Long) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))
        val until = System.currentTimeMillis() + 300
        do {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        } while (System.currentTimeMillis() < until)
    }

    private fun screenKeptOn() =
        activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON != 0

    private fun touch() {
        val now = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
    }

    @Test
    fun keepsTheScreenOnAndAfterTenQuietSecondsShowsTheAdInItself() {
        view.updateKeepScreenOn()
        assertTrue(screenKeptOn())

        waitSeconds(9)
        assertEquals(0, shownIn.size)
        waitSeconds(1)
        assertEquals(listOf<ViewGroup>(view), shownIn)
    }

    @Test
    fun aTouchStartsTheTenSecondsAgain() {
        view.updateKeepScreenOn()
        waitSeconds(9)
        touch()
        waitSeconds(9)
        assertEquals(0, shownIn.size)
        waitSeconds(1)
        assertEquals(1, shownIn.size)
    }

    @Test
    fun nothingIsShownWhileAdsAreHeldBackOrThePageIsPaused() {
        RestrictionChecker.enabled = true
        view.updateKeepScreenOn()
        assertFalse(screenKeptOn())
        waitSeconds(10)
        assertEquals(0, shownIn.size)

        RestrictionChecker.enabled = false
        view.updateKeepScreenOn()
        view.pause()
        waitSeconds(10)
        assertEquals(0, shownIn.size)
    }
}
