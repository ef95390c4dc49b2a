package app.about

import android.os.Looper
import app.util.AppContextHolder
import app.webview2.WebActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AboutActivityTest {

    @Test
    fun showsTheAppVersionAndOpensThePrivacyPageInTheWebPage() {
        val context = RuntimeEnvironment.getApplication()
        AppContextHolder.context = context
        val activity = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        // the manifest's versionName
        assertEquals("Version 1.0", activity.getViewBinding().versionText.text.toString())

        activity.getViewBinding().privacyButton.performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(WebActivity::class.java.name, started.component?.className)
    }
}
