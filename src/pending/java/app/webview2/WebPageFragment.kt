package app.webview2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.CallSuper
import app.adapters.BaseFragment
import app.databinding.FragmentWebBinding
import app.util2.StringTable.StringDecoder
import Dzz660Dzzz3.A4A822iiiii_2
import kotlin.jvm.JvmStatic

/**
 * 应用内打开网页通用的 fragment
 */
open class WebPageFragment : BaseFragment<FragmentWebBinding>(), WebPageListener {
    private var webPageListener: WebPageListener? = null
    private lateinit var agentWeb: A4A822iiiii_2

    override fun getScreenName(): String {
        return StringDecoder.decode("", "")
    }

    @CallSuper
    override fun initViews() {
        var url: String? = getUrl()
        if (url == null) {
            url = arguments?.getString(StringDecoder.decode("", ""))
        }
        val language = arguments?.getInt(StringDecoder.decode("", "")) ?: 0
        val postData = arguments?.getByteArray(StringDecoder.decode("", ""))
        val builder = A4A822iiiii_2
            .AbbA4bbb684(this)
            .BBtttt3999t(binding.webContainer, FrameLayout.LayoutParams(-1, -1))
            .A1554eAeeee()
            .AA253ddddd4(TitleWebChromeClient(this))
            .AAb4bbb429b(UrlLoadingWebViewClient(language, this))
            .A4dAdddd862(ErrorReportingWebViewClient())
            .A965bbbAb4b(A4A822iiiii_2.A4aA96aaaa_2.STRICT_CHECK)
        getExtraParams()?.forEach { (key, value) ->
            builder.A1554eAeeee(key, value)
        }
        val preAgentWeb = builder.A4A822iiiii().A4736kAkkkk()
        if (postData != null) {
            setAgentWeb(preAgentWeb.A422ooooo4A(url, postData))
        } else {
            setAgentWeb(preAgentWeb.A262vvvvA4v(url))
        }
    }

    open fun getExtraParams(): Map<String, Any>? {
        return null
    }

    fun putParam(key: String, value: Any) {
        if (::agentWeb.isInitialized) {
            getAgentWeb().AbbA4bbb684.A1554eAeeee(key, value)
        }
    }

    fun setWebPageListener(webPageListener: WebPageListener) {
        this.webPageListener = webPageListener
    }

    open fun getUrl(): String? {
        return null
    }

    fun getAgentWeb(): A4A822iiiii_2 {
        return agentWeb
    }

    fun isWebReady(): Boolean {
        return ::agentWeb.isInitialized && getAgentWeb().A4736kAkkkk()
    }

    fun setAgentWeb(agentWeb: A4A822iiiii_2) {
        this.agentWeb = agentWeb
    }

    @CallSuper
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentWebBinding {
        return FragmentWebBinding.inflate(inflater, container, false)
    }

    override fun onError(e: Exception) {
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
        if (::agentWeb.isInitialized) getAgentWeb().AAi4ii731ii.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        if (::agentWeb.isInitialized) getAgentWeb().AAi4ii731ii.onPause()
    }

    override fun onResume() {
        super.onResume()
        if (::agentWeb.isInitialized) getAgentWeb().AAi4ii731ii.onResume()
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
