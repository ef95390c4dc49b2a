package app.util

import android.app.Activity
import android.content.pm.PackageInfo
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppUtilsTest {
    @Test
    fun anEnlargedViewTakesATapJustOutsideIt() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        var clicks = 0
        val view = View(activity).apply { setOnClickListener { clicks++ } }
        val parent = FrameLayout(activity).apply {
            addView(view, FrameLayout.LayoutParams(20, 20).apply { leftMargin = 50; topMargin = 50 })
        }
        activity.setContentView(parent)
        shadowOf(Looper.getMainLooper()).idle()

        AppUtils.enlargeTouchArea(view)
        val time = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            parent.dispatchTouchEvent(MotionEvent.obtain(time, time, action, 46f, 46f, 0))
        }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, clicks)
    }

    @Test
    fun anInstalledPackageIsReportedInstalled() {
        val context = RuntimeEnvironment.getApplication()
        // the checked package's name is hidden and reads "" here
        shadowOf(context.packageManager).installPackage(PackageInfo().apply { packageName = "" })
        assertTrue(AppUtils.checkPackageInstalled(context))
    }
}
