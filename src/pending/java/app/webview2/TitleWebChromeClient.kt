package app.webview2

import app.webbase2.WebChromeClient2
import android.webkit.WebView

class TitleWebChromeClient(
    @JvmField val webPageListener: WebPageListener? = null
) : WebChromeClient2() {
    override fun onReceivedTitle(view: WebView?, title: String?) {
        super.onReceivedTitle(view, title)
        webPageListener?.onTitleReceived(title)
    }
}
