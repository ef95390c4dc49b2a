package app.ads

import android.app.Activity
import org.junit.Assert.assertSame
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
}
