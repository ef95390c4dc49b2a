package EEccc3cc476

import android.animation.AnimationHandler
import android.animation.ObjectAnimator
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
class SpinnerDialogTest {

    // The rotation's property name is a hidden string ("" at run time), so the spinner does not turn here;
    // the animators still running on it are read from the main thread's AnimationHandler instead.
    private fun animatorsOn(view: View): List<ObjectAnimator> {
        val handler = AnimationHandler.getInstance()
        val callbacks = AnimationHandler::class.java.getDeclaredField("mAnimationCallbacks")
            .apply { isAccessible = true }.get(handler) as List<*>
        return callbacks.filterIsInstance<ObjectAnimator>().filter { it.target === view }
    }

    @Test
    fun dismissingTheDialogStopsItsSpinner() {
        // A frame runs each time the test moves the clock; Robolectric plays an endless animator for two rounds only.
        ShadowChoreographer.setPaused(true)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // Hidden service names are "" under the decoder stand-in; the inflater is asked for by that name.
        Shadow.extract<ShadowContextImpl>(activity.baseContext).setSystemService("", activity.layoutInflater)
        val dialog = SpinnerDialog()
        dialog.show(activity.supportFragmentManager, "spinner")
        val looper = shadowOf(Looper.getMainLooper())
        looper.idleFor(Duration.ofMillis(500))
        val spinner = dialog.binding.spinner
        assertEquals(1, animatorsOn(spinner).size)

        dialog.dismiss()
        looper.idleFor(Duration.ofMillis(500))
        assertFalse(dialog.isAdded)
        assertEquals(0, animatorsOn(spinner).size)
    }
}
