package EEccc3cc476

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowContextImpl
import java.time.Duration

/** BaseHintActivity's progress dialog, shown through BaseBindingDialogFragment. */
@RunWith(RobolectricTestRunner::class)
class ProgressDialogFragmentTest {

    @Test
    fun fillsItsBarEvery30msAndOnceFullRestartsAndMayBeCancelled() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The dialog asks for the layout inflater service by its hidden name, which the decoder
        // stand-in gives back as ""; register the inflater under that name.
        Shadow.extract<ShadowContextImpl>(activity.baseContext).setSystemService("", activity.layoutInflater)
        val dialog = ProgressDialogFragment()
        dialog.show(activity.supportFragmentManager, "progress")
        val looper = shadowOf(Looper.getMainLooper())
        looper.idle()

        assertTrue(dialog.requireDialog().isShowing)
        assertFalse(dialog.isCancelable)
        looper.idleFor(Duration.ofMillis(30L * 50))
        assertEquals(51, dialog.binding.progressBar.progress)
        assertFalse(dialog.isCancelable)

        looper.idleFor(Duration.ofMillis(30L * 50))
        assertEquals(0, dialog.binding.progressBar.progress)
        assertTrue(dialog.isCancelable)
    }
}
