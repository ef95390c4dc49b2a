package app.widget

import android.app.Activity
import android.widget.FrameLayout
import app.R
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StripedProgressViewTest {

    @Test
    fun anAutoStartedBarStopsWhileOffTheWindowAndGoesOnWhenBack() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.autoStart, "true").build()
        val bar = StripedProgressView(activity, attrs)
        val root = FrameLayout(activity)
        activity.setContentView(root)
        root.addView(bar)
        assertTrue(bar.animator!!.isRunning)

        root.removeView(bar)
        assertTrue(bar.animator!!.isPaused)

        root.addView(bar)
        assertFalse(bar.animator!!.isPaused)
        assertTrue(bar.animator!!.isRunning)
    }
}
