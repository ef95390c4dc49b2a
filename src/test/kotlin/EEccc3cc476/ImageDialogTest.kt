package EEccc3cc476

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** ImageDialog shows its picture full screen, loaded through Coil. Nothing in the app shows it. */
@RunWith(RobolectricTestRunner::class)
class ImageDialogTest {

    @Test
    fun showsItsPicture() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val dialog = ImageDialog()
        dialog.show(activity.supportFragmentManager, "image")
        shadowOf(Looper.getMainLooper()).idle()
        val until = System.currentTimeMillis() + 2000
        while (dialog.binding.image.drawable == null && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }

        assertTrue(dialog.requireDialog().isShowing)
        assertNotNull(dialog.binding.image.drawable)
    }
}
