package app.startup

import Eccc3ccE803.FeatureFlags
import android.content.Context
import app.prefs.PreferenceStore
import app.prefs.useTestPrefs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class StartupTaskTest {
    @Test
    fun theDeferredPhaseWaitsForTheAgreementAndEachPhaseRunsOnce() {
        val context = RuntimeEnvironment.getApplication()
        // not agreed yet: no launch record, and no agreement in this run
        useTestPrefs(context, "startup")
        PreferenceStore.getInstance().clear()
        FeatureFlags.enabled = false
        val phases = mutableListOf<String>()
        val task = object : StartupTask() {
            override fun getPriority() = 1
            override fun onAttach(context: Context) { phases.add("attach") }
            override fun onDeferredInit(context: Context) { phases.add("deferred") }
        }

        task.init(context)
        assertTrue(task.isCoreInitDone)
        assertFalse(task.isDeferredInitDone)

        FeatureFlags.enabled = true
        try {
            task.init(context)
            task.init(context)
        } finally {
            FeatureFlags.enabled = false
        }
        assertTrue(task.isDeferredInitDone)
        assertEquals(listOf("attach", "deferred"), phases)
    }
}
