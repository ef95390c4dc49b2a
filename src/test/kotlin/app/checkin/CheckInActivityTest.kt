package app.checkin

import ad.model.AdConfigBundle
import android.app.Application
import android.graphics.Color
import android.os.Looper
import app.prefs.PreferenceStore
import app.util.AppContextHolder
import app.prefs.useTestPrefs
import app.ads.TestStrategy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowContextImpl
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration

/** The status bar colour is a hidden string ("" at run time); any parse gives one colour here. */
@Implements(Color::class)
class ShadowHiddenStatusColor {
    companion object {
        @JvmStatic
        @Implementation
        fun parseColor(colorString: String): Int = 0xFFFF9800.toInt()
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowHiddenStatusColor::class])
class CheckInActivityTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        AppContextHolder.context = app
        useTestPrefs(app, "prefs")
    }

    @After
    fun resetSlotStore() = TestStrategy.dropSlotLoad()

    @Test
    fun openingThePageShowsTheSevenDays() {
        val activity = Robolectric.buildActivity(CheckInActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val days = activity.getViewBinding().recyclerView
        assertEquals(7, days.adapter!!.itemCount)
    }

    @Test
    fun leavingThePageStopsTheSignButtonsPulse() {
        // A frame runs each time the test moves the clock; Robolectric plays an endless animator for two rounds only.
        ShadowChoreographer.setPaused(true)
        val controller = Robolectric.buildActivity(CheckInActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()
        val signButton = controller.get().getViewBinding().signButton

        controller.pause().stop().destroy()
        val scale = signButton.scaleX
        repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10)) }
        assertEquals(scale, signButton.scaleX, 0f)
    }

    @Test
    fun theLoadingDialogClosesWhenTheSignAdCannotLoad() {
        // a strategy with no ad for slot 2000 (nor any other): the ad's load fails
        TestStrategy.put(AdConfigBundle(emptyMap(), emptyList(), emptyList()))
        TestStrategy.dropSlotLoad()
        val controller = Robolectric.buildActivity(CheckInActivity::class.java)
        // The loading dialog asks for the inflater by its hidden name, "" at run time.
        Shadow.extract<ShadowContextImpl>(controller.get().baseContext).setSystemService("", controller.get().layoutInflater)
        val activity = controller.setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // the hidden keys share one name: the check-in period ends in a week
        PreferenceStore.getInstance().putLong("", System.currentTimeMillis() + 604_800_000L)

        activity.getViewBinding().signButton.performClick()
        activity.supportFragmentManager.executePendingTransactions()
        assertTrue(activity.primaryDialog.isAdded)
        val until = System.currentTimeMillis() + 4000
        while (activity.primaryDialog.isAdded && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            activity.supportFragmentManager.executePendingTransactions()
            Thread.sleep(10)
        }
        assertFalse(activity.primaryDialog.isAdded)
    }
}
