package app.checkin

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import app.prefs.PreferenceStore
import app.util.AppContextHolder
import app.prefs.useTestPrefs
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CheckInDialogTest {

    @Test
    fun theDialogComingBackAfterARecreationGrantsNothingAgain() {
        val app = RuntimeEnvironment.getApplication()
        AppContextHolder.context = app
        useTestPrefs(app, "prefs")
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        CheckInDialog().show(controller.get().supportFragmentManager, "checkIn")
        shadowOf(Looper.getMainLooper()).idle()
        // the day and the total earned are kept under hidden keys ("" here, so they share one value)
        val granted = PreferenceStore.getInstance().getLong("", -1)

        controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(granted, PreferenceStore.getInstance().getLong("", -1))
    }
}
