package app.coin.reward

import android.content.pm.ActivityInfo
import android.os.SystemClock
import android.view.MotionEvent
import app.util.AppContextHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The orientation (protractor) screen: landscape, the arm nearer a touch follows it, the corner closes it. */
@RunWith(RobolectricTestRunner::class)
class OrientationActivityTest {

    private fun touch(action: Int, x: Float, y: Float) =
        MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, y, 0)

    @Test
    fun theNearerArmFollowsTheTouchAndTheCornerCloses() {
        AppContextHolder.context = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(OrientationActivity::class.java).setup().get()
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.requestedOrientation)
        val view = activity.getViewBinding().orientationView
        view.layout(0, 0, 400, 200)

        // the arms start at 30° and 150°, measured at the bottom centre (200, 200)
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 300f, 100f))
        assertEquals(45f, view.getFirstValue(), 0.01f)
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 100f, 100f))
        assertEquals(135f, view.getSecondValue(), 0.01f)
        assertEquals(45f, view.getFirstValue(), 0.01f)

        view.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 10f, 10f))
        assertTrue(activity.isFinishing)
    }
}
