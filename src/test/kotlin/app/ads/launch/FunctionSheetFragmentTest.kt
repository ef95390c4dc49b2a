package app.ads.launch

import android.content.pm.ActivityInfo
import android.os.Looper
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import app.adapters.ResourceIds
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.airbnb.lottie.LottieTask
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import views.ActivityUtils
import java.util.concurrent.Executor

/** FunctionSheetFragment plays its animation below the status bar and closes itself when the animation ends. */
@RunWith(RobolectricTestRunner::class)
class FunctionSheetFragmentTest {

    @Test
    fun sitsBelowTheStatusBarLocksTheOrientationAndClosesWhenItsAnimationEnds() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The animation's asset is a hidden name ("" at run time) that Lottie cannot find; its default failure
        // listener would throw when the failure arrives, at once if the load ends first: the load is held back here.
        val lottieExecutor = LottieTask.EXECUTOR
        LottieTask.EXECUTOR = Executor { }
        val sheet = FunctionSheetFragment()
        sheet.showNow(activity.supportFragmentManager, "sheet")
        LottieTask.EXECUTOR = lottieExecutor
        shadowOf(Looper.getMainLooper()).idle()

        val top = ActivityUtils.getStatusBarHeight(activity) +
            activity.resources.getDimension(ResourceIds.DimenIds.sheet_top_margin)
        assertEquals(top.toInt(), (sheet.binding.sheet.layoutParams as FrameLayout.LayoutParams).topMargin)
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LOCKED, activity.requestedOrientation)
        assertTrue(sheet.isAdded)

        // Without its asset the animation never plays to its end here: end it.
        val drawable = LottieAnimationView::class.java.getDeclaredField("lottieDrawable")
            .apply { isAccessible = true }.get(sheet.binding.sheet) as LottieDrawable
        drawable.endAnimation()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(sheet.isAdded)
    }
}
