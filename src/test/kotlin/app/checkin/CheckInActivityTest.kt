package app.checkin

import android.app.Application
import android.graphics.Color
import android.os.Looper
import app.prefs.MmkvStore
import app.prefs.PreferenceStore
import app.util.AppContextHolder
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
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
        MMKV.initialize(app, app.filesDir.absolutePath)
        PreferenceStore.setStore(MmkvStore(MMKV.mmkvWithID("prefs", MMKV.MULTI_PROCESS_MODE)))
    }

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
}
