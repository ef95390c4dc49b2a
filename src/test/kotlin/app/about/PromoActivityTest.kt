package app.about

import android.content.Intent
import app.coin.reward.ShadowHiddenColor
import app.util.AppContextHolder
import app.webview2.WebActivity
import app.prefs.useTestPrefs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The promo page the launch page puts over the main screen: each button closes it, the notice one opens the notice page. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowHiddenColor::class])
class PromoActivityTest {

    private fun open(): PromoActivity {
        val app = RuntimeEnvironment.getApplication()
        AppContextHolder.context = app
        useTestPrefs(app, "promo")
        // as SplashActivity.finishToMain builds it
        val intent = Intent(app, PromoActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        return Robolectric.buildActivity(PromoActivity::class.java, intent).setup().get()
    }

    @Test
    fun theNoticeButtonOpensTheNoticePageAndClosesThePromo() {
        val activity = open()
        activity.getViewBinding().noticeButton.performClick()
        assertEquals(WebActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun closeAndCancelJustClose() {
        val closed = open()
        closed.getViewBinding().closeButton.performClick()
        assertTrue(closed.isFinishing)
        val cancelled = open()
        cancelled.getViewBinding().cancelButton.performClick()
        assertTrue(cancelled.isFinishing)
        assertEquals(null, shadowOf(cancelled).nextStartedActivity)
    }
}
