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
}
