package app.coin.reward

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import app.about.AboutActivity
import app.util.AppContextHolder
import app.webview2.WebActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The tools tab (MenuFragment) and the mine tab (MineTabFragment) open their screens. */
@RunWith(RobolectricTestRunner::class)
class MenuFragmentTest {

    private fun host(): FragmentActivity {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        AppContextHolder.context = activity.applicationContext
        return activity
    }

    @Test
    fun theToolButtonsOpenTheOrientationScreenAndTheConverterAtTheirLevel() {
        val activity = host()
        val fragment = MenuFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()

        fragment.binding.orientationButton.performClick()
        assertEquals(OrientationActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        val levels = listOf(fragment.binding.levelOneButton, fragment.binding.levelTwoButton, fragment.binding.levelThreeButton).map {
            it.performClick()
            val started = shadowOf(activity).nextStartedActivity
            assertEquals(ConverterActivity::class.java.name, started.component!!.className)
            // the extra's key is a hidden string, "" at run time
            started.getIntExtra("", 0)
        }
        assertEquals(listOf(1, 2, 3), levels)
    }

    @Test
    fun theMineTabOpensAboutAndTheNoticePage() {
        val activity = host()
        val fragment = MineTabFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()

        fragment.binding.aboutRow.performClick()
        assertEquals(AboutActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        fragment.binding.noticeRow.performClick()
        assertEquals(WebActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
