package app.ads

import android.app.Activity
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ActivityTrackerTest {

    @Test
    fun anActivityThatFinishesAfterStartingTheNextLeavesTheNextOneCurrent() {
        // registered with the application while an ad shows, as BaseAdWrapper does
        val app = RuntimeEnvironment.getApplication()
        val tracker = ActivityTracker()
        app.registerActivityLifecycleCallbacks(tracker)
        val first = Robolectric.buildActivity(Activity::class.java).setup()
        val next = Robolectric.buildActivity(Activity::class.java).setup()
        first.pause().stop().destroy()

        assertSame(next.get(), tracker.currentActivity)
        app.unregisterActivityLifecycleCallbacks(tracker)
    }

    @Test
    fun goingOnToTheNextActivityCountsTheTimeOnBoth() {
        val app = RuntimeEnvironment.getApplication()
        val tracker = ActivityTracker()
        app.registerActivityLifecycleCallbacks(tracker)
        val first = Robolectric.buildActivity(Activity::class.java).setup()
        // the tracker reads the wall clock
        Thread.sleep(1000)
        // the next one starts before the first one stops
        first.pause()
        val next = Robolectric.buildActivity(Activity::class.java).setup()
        Thread.sleep(50)
        first.stop()
        Thread.sleep(300)
        next.pause().stop()

        assertTrue(tracker.totalForegroundTime >= 1350)
        app.unregisterActivityLifecycleCallbacks(tracker)
    }
}
