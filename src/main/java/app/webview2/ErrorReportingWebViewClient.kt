/*
 * A WebView client that overrides the page-load error callback with an empty body, so load errors
 * are ignored.
 */
package app.webview2

import android.webkit.WebView
import android.webkit.WebViewClient

class ErrorReportingWebViewClient : WebViewClient() {
    override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
        // 加载错误不做处理
    }
}
