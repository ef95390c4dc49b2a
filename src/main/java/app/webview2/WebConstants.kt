/*
 * Holds the three loadModel modes that UrlLoadingWebViewClient switches on, plus shared strings
 * that StringDecoder produces when the object is first used.
 */
package app.webview2

import app.util2.StringTable.StringDecoder

object WebConstants {
    /**
     * These values must stay distinct, because they are matched in a when.
     */
    const val LOAD_IN_WEBVIEW = 0 // 默认不走浏览器
    const val OPEN_IN_APP = 1
    const val OPEN_EXTERNAL = 2 // 默认打开外部浏览器

    @JvmField
    val LOG_TAG = StringDecoder.decode("", "")
    @JvmField
    val LOG_PREFIX = StringDecoder.decode("", "")
    @JvmField
    val SCHEME_PREFIX = StringDecoder.decode("", "")
    @JvmField
    val INTENT_ACTION = StringDecoder.decode("", "")
    @JvmField
    val INTENT_TYPE = StringDecoder.decode("", "")
}
