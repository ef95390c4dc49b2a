/*
 * Sends page start and finish events to an optional listener, cancels every SSL error, and decides
 * where each URL the WebView navigates to should go. A URL that starts with a prefix string from
 * StringDecoder is routed by loadModel, one of the WebConstants modes: it is loaded in the
 * WebView, claimed without loading, or handed to an outside activity. Any other URL is offered to
 * whichever activity resolves an intent for it. When nothing claims the URL, the base
 * WebViewClient result is returned.
 */
package app.webview2

import logging.AppLogger
import app.util2.StringTable.StringDecoder
import app.webview2.WebConstants.LOAD_IN_WEBVIEW
import app.webview2.WebConstants.OPEN_EXTERNAL
import app.webview2.WebConstants.OPEN_IN_APP
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.webkit.SslErrorHandler
import android.webkit.WebView
import android.webkit.WebViewClient

class UrlLoadingWebViewClient(
    @JvmField val loadModel: Int,
    @JvmField val webPageListener: WebPageListener? = null,
) : WebViewClient() {
    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        webPageListener?.onPageFinished(url)
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        webPageListener?.onPageStarted(url)
    }

    override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
        // Cancelling stops the load for any certificate error, whatever its kind.
        handler?.cancel()
    }

    /**
     * Returns true when this client has handled the URL itself and false to let the WebView load
     * it. A null url or view skips directly to the base-class fallback.
     */
    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        var bRet = false
        if (url != null && view != null) {
            if (url.startsWith(StringDecoder.decode("", ""))) {
                val type = view.hitTestResult.type
                // When there was no tap, the URL is loaded in place whatever loadModel is, and the
                // method returns early without reaching the fallback.
                if (type == WebView.HitTestResult.UNKNOWN_TYPE) {
                    //not click,maybe redirect
                    AppLogger.withTag(StringDecoder.decode("", "")).log(StringDecoder.decode("", "") + url)
                    view.loadUrl(url) //跳转交给应用处理
                    return true
                } //else click
                AppLogger.withTag(StringDecoder.decode("", "")).i(StringDecoder.decode("", "") + type)

                // A loadModel value outside the three constants leaves bRet false, so the fallback
                // decides.
                when(loadModel){
                    LOAD_IN_WEBVIEW -> {
                        AppLogger.withTag(StringDecoder.decode("", "")).i(StringDecoder.decode("", "") + url)
                        view.loadUrl(url)   //跳转交给应用处理
                        bRet =  true
                    }
                    OPEN_IN_APP->{
                        // The URL is claimed but not loaded anywhere, so this navigation ends
                        // here.
                        bRet = true
                        AppLogger.withTag(StringDecoder.decode("", "")).log(StringDecoder.decode("", "") + url)
                    }

                    OPEN_EXTERNAL -> {
                        AppLogger.withTag(StringDecoder.decode("", "")).log(StringDecoder.decode("", "") + url)
                        val intent = Intent(StringDecoder.decode("", ""))
                        // NEW_TASK lets startActivity succeed even when view.context is not an
                        // Activity.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        intent.data = Uri.parse(url)
                        if (intent.resolveActivity(view.context.packageManager) != null) { //检查或处理系统中注册了意图接受者
                            view.context.startActivity(intent)
                            // If no activity resolves the intent, bRet stays false and the
                            // fallback decides.
                            bRet = true
                        }
                    }
                }
            }
            else {
                val url_data = Uri.parse(url)
                AppLogger.withTag(StringDecoder.decode("", "")).log(
                    StringDecoder.decode("", "") + url_data.toString())
                val intent = Intent(StringDecoder.decode("", ""), url_data)
                if (intent.resolveActivity(view.context.packageManager) != null) { //检查或处理系统中注册了意图接受者
                    try {
                        view.context.startActivity(intent)
                    } catch (e: Exception) {
                        webPageListener?.onError(e)
                    }
                    // bRet is set even when startActivity throws, so a failed launch is reported
                    // to the listener but the WebView still does not load the URL.
                    bRet = true
                }
            }
        }

        // Handles every case that no branch claimed and returns the base implementation's answer.
        if (!bRet) {
            AppLogger.withTag(StringDecoder.decode("", "")).log(
                StringDecoder.decode("", "") + url
            )
            bRet = super.shouldOverrideUrlLoading(view,url)
        }
        return bRet
    }
}
