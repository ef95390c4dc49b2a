/*
 * Hosts an in-app web page inside a fragment. initViews takes the URL (a subclass override of
 * getUrl first, the arguments otherwise), a language value and an optional POST body. It then
 * builds a JavaScript-enabled WebView in the binding's container, attaches the title and
 * URL-loading clients, both handed this fragment, and loads the page. Page events reach the
 * WebPageListener methods here and are relayed to an external listener only while the fragment is
 * resumed. The fragment's pause, resume and destroy are forwarded to the WebView.
 */
package app.webview2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.annotation.CallSuper
import app.adapters.BaseFragment
import app.databinding.FragmentWebBinding
import app.util2.StringTable.StringDecoder
import kotlin.jvm.JvmStatic

/**
 * 应用内打开网页通用的 fragment
 */
open class WebPageFragment : BaseFragment<FragmentWebBinding>(), WebPageListener {
    /**
     * When null, relayed page events are dropped.
     */
    private var webPageListener: WebPageListener? = null
    /**
     * Set only at the end of initViews, so every other access checks isInitialized first.
     */
    private lateinit var agentWeb: WebView

    override fun getScreenName(): String {
        return StringDecoder.decode("", "")
    }

    @CallSuper
    override fun initViews() {
        var url: String? = getUrl()
        if (url == null) {
            // Used only when getUrl returns null.
            url = arguments?.getString(StringDecoder.decode("", ""))
        }
        // Falls back to 0 when there are no arguments or the key is absent.
        val language = arguments?.getInt(StringDecoder.decode("", "")) ?: 0
        val postData = arguments?.getByteArray(StringDecoder.decode("", ""))
        val webView = WebView(requireContext())
        // -1 is MATCH_PARENT, so the WebView fills the container.
        binding.webContainer.addView(webView, FrameLayout.LayoutParams(-1, -1))
        webView.settings.javaScriptEnabled = true
        webView.webChromeClient = TitleWebChromeClient(this)
        webView.webViewClient = UrlLoadingWebViewClient(language, this)
        // Each entry is exposed to page scripts under its key, before the first load, so that page
        // can reach them.
        getExtraParams()?.forEach { (key, value) ->
            webView.addJavascriptInterface(value, key)
        }
        // A POST body makes the first request a POST; otherwise it is a plain load.
        if (postData != null) {
            webView.postUrl(url ?: "", postData)
        } else {
            webView.loadUrl(url ?: "")
        }
        // Assigned last, so putParam and the lifecycle guards see no view until setup is done.
        setAgentWeb(webView)
    }

    open fun getExtraParams(): Map<String, Any>? {
        return null
    }

    /**
     * Does nothing before initViews has run.
     */
    fun putParam(key: String, value: Any) {
        if (::agentWeb.isInitialized) {
            getAgentWeb().addJavascriptInterface(value, key)
        }
    }

    fun setWebPageListener(webPageListener: WebPageListener) {
        this.webPageListener = webPageListener
    }

    open fun getUrl(): String? {
        return null
    }

    fun getAgentWeb(): WebView {
        return agentWeb
    }

    /** Goes one page back in the web history; false when there is none (the page may close). */
    fun isWebReady(): Boolean {
        if (!::agentWeb.isInitialized || !getAgentWeb().canGoBack()) return false
        getAgentWeb().goBack()
        return true
    }

    fun setAgentWeb(agentWeb: WebView) {
        this.agentWeb = agentWeb
    }

    @CallSuper
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentWebBinding {
        return FragmentWebBinding.inflate(inflater, container, false)
    }

    override fun onError(e: Exception) {
        // Events that arrive while the fragment is not resumed are discarded, not queued.
        if (isResumed) webPageListener?.onError(e)
    }

    override fun onPageStarted(url: String?) {
        if (isResumed) webPageListener?.onPageStarted(url)
    }

    override fun onTitleReceived(title: String?) {
        if (isResumed) webPageListener?.onTitleReceived(title)
    }

    override fun onPageFinished(url: String?) {
        if (isResumed) webPageListener?.onPageFinished(url)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Guarded because the fragment can be destroyed without initViews having run.
        if (::agentWeb.isInitialized) getAgentWeb().destroy()
    }

    override fun onPause() {
        super.onPause()
        if (::agentWeb.isInitialized) getAgentWeb().onPause()
    }

    override fun onResume() {
        super.onResume()
        if (::agentWeb.isInitialized) getAgentWeb().onResume()
    }

    companion object {
        @JvmStatic
        fun newInstance(url: String, loadModel: Int = 0, byteArray: ByteArray? = null): WebPageFragment {
            return WebPageFragment().also { fragment ->
                fragment.arguments = Bundle().also {
                    it.putString(StringDecoder.decode("", ""), url)
                    it.putInt(StringDecoder.decode("", ""), loadModel)
                    it.putByteArray(StringDecoder.decode("", ""), byteArray)
                }
            }
        }
    }
}
