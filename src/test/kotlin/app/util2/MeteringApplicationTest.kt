package app.util2

import android.app.Activity
import app.adapters.ForegroundActivityTracker
import app.prefs.PreferenceStore
import app.util.AppContextHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MeteringApplicationTest {

    @Test
    fun manifestApplicationRunsTheStartUpCode() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is MeteringApplication)
        assertSame(app, AppContextHolder.context)
        assertNotNull(PreferenceStore.getInstance())
        assertTrue(AppInitializer.initState.value)

        // the activity tracker is registered: it sees the activity in front
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        assertEquals(activity, ForegroundActivityTracker.getInstance().currentActivity)
    }
}
