/*
 * Passes every page title that the WebView reports on to an optional listener, after the base
 * chrome client has handled it.
 */
package app.webview2

import android.webkit.WebChromeClient
import android.webkit.WebView

class TitleWebChromeClient(
    @JvmField val webPageListener: WebPageListener? = null
) : WebChromeClient() {
    override fun onReceivedTitle(view: WebView?, title: String?) {
        super.onReceivedTitle(view, title)
        // Does nothing when no listener was given.
        webPageListener?.onTitleReceived(title)
    }
}
