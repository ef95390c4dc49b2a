package app.about

import android.os.Looper
import app.R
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

        val version = context.packageManager.getPackageInfo(context.packageName, 0).versionName
        assertEquals(context.getString(R.string.version_format, version), activity.getViewBinding().versionText.text.toString())

        activity.getViewBinding().privacyButton.performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(WebActivity::class.java.name, started.component?.className)
    }
}
