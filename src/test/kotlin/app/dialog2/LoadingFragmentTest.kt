package app.dialog2

import android.animation.ObjectAnimator
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import app.util.AppContextHolder
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowContextImpl
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class LoadingFragmentTest {

    private fun advance(ms: Long) = repeat((ms / 10).toInt()) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10)) }

    // The spin's property name is hidden ("" here), so it shows on no view property: the animators still running
    // on the image are read from the framework's frame handler instead.
    private fun runningOn(target: Any): List<ObjectAnimator> {
        val handler = Class.forName("android.animation.AnimationHandler").getMethod("getInstance").invoke(null)
        val callbacks = handler.javaClass.getDeclaredField("mAnimationCallbacks").apply { isAccessible = true }.get(handler) as List<*>
        return callbacks.filterIsInstance<ObjectAnimator>().filter { it.target === target && it.isRunning }
    }

    @Test
    fun dismissingTheLoadingDialogStopsItsSpin() {
        // A frame runs each time the test moves the clock; Robolectric plays an endless animator for two rounds only.
        ShadowChoreographer.setPaused(true)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        AppContextHolder.context = activity.applicationContext
        // Hidden service names are "" under the decoder stand-in; the inflater is asked for by that name.
        Shadow.extract<ShadowContextImpl>(activity.baseContext).setSystemService("", activity.layoutInflater)
        val dialog = LoadingFragment()
        dialog.show(activity.supportFragmentManager, "loading")
        advance(300)
        val image = dialog.binding.imageView
        assertEquals(1, runningOn(image).size)

        dialog.dismissAllowingStateLoss()
        advance(100)
        assertEquals(0, runningOn(image).size)
    }
}
