package EEccc3cc476

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import app.adapters.ActivityAttachListener
import app.util.AppContextHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowContextImpl

/** BaseHintActivity's hint dialog (app.dialogs.MessageDialog), shown through BaseBindingDialogFragment. */
@RunWith(RobolectricTestRunner::class)
class MessageDialogTest {
    private lateinit var activity: FragmentActivity

    @Before
    fun setUp() {
        activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        AppContextHolder.context = activity.applicationContext
        // The dialog asks for the layout inflater service by its hidden name, which the decoder
        // stand-in gives back as ""; register the inflater under that name.
        Shadow.extract<ShadowContextImpl>(activity.baseContext).setSystemService("", activity.layoutInflater)
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun showsTheHintItIsGivenAndTheDefaultTextForAnEmptyOne() {
        val dialog = AdEventBuilder()
        dialog.setText("Measuring")
        dialog.show(activity.supportFragmentManager, "hint")
        idle()

        assertTrue(dialog.requireDialog().isShowing)
        assertEquals("Measuring", dialog.binding.hintView.text.toString())

        dialog.setText("")
        idle()
        assertEquals(activity.getString(app.adapters.ResourceIds.StringIds.defaultText), dialog.binding.hintView.text.toString())
    }

    @Test
    fun dismissingTellsTheDismissListenerItsActivity() {
        val dialog = AdEventBuilder()
        val seen = mutableListOf<FragmentActivity>()
        dialog.dismissListener = object : ActivityAttachListener {
            override fun attach(activity: FragmentActivity) {
                seen.add(activity)
            }
        }
        dialog.show(activity.supportFragmentManager, "hint")
        idle()
        dialog.dismiss()
        idle()

        assertEquals(1, seen.size)
        assertSame(activity, seen[0])
    }
}
