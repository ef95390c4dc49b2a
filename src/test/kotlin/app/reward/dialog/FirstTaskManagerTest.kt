package app.reward.dialog

import android.content.Context
import app.prefs.PreferenceStore
import app.prefs.useTestPrefs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class FirstTaskManagerTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        useTestPrefs(context, "first-task")
        PreferenceStore.getInstance().clear()
    }

    @Test
    fun onlyTheFirstAdRecordIsKept() {
        FirstTaskManager.saveAdRecord("u1", 2000, 1, "ad-1", 300)
        FirstTaskManager.saveAdRecord("u2", 2001, 2, "ad-2", 900)

        // the second, dearer impression does not replace the first one
        assertEquals(300, FirstTaskManager.loadCachedData()!!.price)
    }

    @Test
    fun aNewUserIsReadyUntilTheFirstTaskIsReset() {
        assertTrue(FirstTaskManager.isReady())
        FirstTaskManager.resetFirstTaskDone()
        assertFalse(FirstTaskManager.isReady())
    }
}
