package app.webview2

import app.webbase2.ErrorWebViewClient
import android.webkit.WebView

class ErrorReportingWebViewClient : ErrorWebViewClient() {
    override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
        // 加载错误不做处理
    }
}
