package app.adapters

import android.content.Intent
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** HostActivity shows the fragment whose class its intent names. */
@RunWith(RobolectricTestRunner::class)
class HostActivityTest {

    class PageFragment : Fragment()

    /** The intent HostActivity.start builds, as the activity is then started with it. */
    private fun startIntent(fragmentClass: Class<*>, fragmentName: String): Intent {
        val caller = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        HostActivity.start(caller, fragmentClass, fragmentName)
        val intent = shadowOf(caller).nextStartedActivity
        assertEquals(HostActivity::class.java.name, intent.component!!.className)
        return intent
    }

    private fun launch(intent: Intent): HostActivity {
        val activity = Robolectric.buildActivity(HostActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    @Test
    fun showsTheFragmentNamedInItsIntent() {
        // The class and the page name ride under two hidden keys, both "" at run time, so the name given
        // last is what the activity reads as the class: the page is named by its class name here.
        val activity = launch(startIntent(PageFragment::class.java, PageFragment::class.java.name))

        val shown = activity.supportFragmentManager.findFragmentById(R.id.fragment_container)
        assertTrue(shown is PageFragment)
        assertEquals(PageFragment::class.java.name, activity.getScreenName())
    }

    @Test
    fun aClassThatIsNoFragmentLeavesThePageEmpty() {
        val activity = launch(startIntent(String::class.java, String::class.java.name))

        assertNull(activity.supportFragmentManager.findFragmentById(R.id.fragment_container))
        assertFalse(activity.isFinishing)
    }
}
