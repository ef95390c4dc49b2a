package app.webview2

import android.content.Intent
import android.os.Looper
import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import app.R
import app.util.AppContextHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowContextImpl

@RunWith(RobolectricTestRunner::class)
class WebActivityTest {
    private lateinit var caller: FragmentActivity

    @Before
    fun setUp() {
        AppContextHolder.context = RuntimeEnvironment.getApplication()
        caller = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun webViewOf(fragment: WebPageFragment) = fragment.binding.webContainer.getChildAt(0) as WebView

    @Test
    fun launchOpensTheWebPageAndShowsThePageTitle() {
        WebActivity.launch(caller, "https://example.org/terms")
        val intent: Intent = shadowOf(caller).nextStartedActivity
        val controller = Robolectric.buildActivity(WebActivity::class.java, intent)
        // The hint dialog asks for the inflater by its hidden name, "" at run time.
        Shadow.extract<ShadowContextImpl>(controller.get().baseContext).setSystemService("", caller.layoutInflater)
        val activity = controller.setup().get()
        idle()

        val fragment = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as WebPageFragment
        val webView = webViewOf(fragment)
        shadowOf(webView).webChromeClient!!.onReceivedTitle(webView, "Terms")
        assertEquals("Terms", activity.getViewBinding().titleBar.title)
    }

    @Test
    fun aTurnedScreenKeepsOnePageThatStillShowsItsTitle() {
        WebActivity.launch(caller, "https://example.org/terms")
        val controller = Robolectric.buildActivity(WebActivity::class.java, shadowOf(caller).nextStartedActivity)
        Shadow.extract<ShadowContextImpl>(controller.get().baseContext).setSystemService("", caller.layoutInflater)
        controller.setup()
        idle()
        controller.recreate()
        idle()

        val pages = controller.get().supportFragmentManager.fragments.filterIsInstance<WebPageFragment>()
        assertEquals(1, pages.size)
        val webView = webViewOf(pages[0])
        shadowOf(webView).webChromeClient!!.onReceivedTitle(webView, "Terms")
        assertEquals("Terms", controller.get().getViewBinding().titleBar.title)
    }

    /** A page that names its own URL through the fragment's getUrl() hook. */
    class FixedPage : WebPageFragment() {
        override fun getUrl() = "https://example.org/page"
    }

    @Test
    fun loadsItsUrlAndReportsStartBeforeFinish() {
        val fragment = FixedPage()
        val seen = mutableListOf<String>()
        fragment.setWebPageListener(object : WebPageListener {
            override fun onError(e: Exception) {}
            override fun onPageStarted(url: String?) { seen.add("started $url") }
            override fun onTitleReceived(title: String?) {}
            override fun onPageFinished(url: String?) { seen.add("finished $url") }
        })
        caller.supportFragmentManager.beginTransaction().add(fragment, "web").commitNow()
        idle()

        val webView = webViewOf(fragment)
        assertEquals("https://example.org/page", shadowOf(webView).lastLoadedUrl)
        val client = shadowOf(webView).webViewClient
        client.onPageStarted(webView, "https://example.org/page", null)
        client.onPageFinished(webView, "https://example.org/page")
        assertEquals(listOf("started https://example.org/page", "finished https://example.org/page"), seen)
    }

    @Test
    fun backGoesBackInTheWebHistoryBeforeLeaving() {
        val fragment = FixedPage()
        caller.supportFragmentManager.beginTransaction().add(fragment, "web").commitNow()
        idle()
        val webView = webViewOf(fragment)

        assertFalse(fragment.isWebReady())
        shadowOf(webView).setCanGoBack(true)
        assertTrue(fragment.isWebReady())
        assertEquals(1, shadowOf(webView).goBackInvocations)
    }
}
