package app.webview

import android.content.Context
import app.adapters.ResourceIds
import app.webview2.WebActivity

/** Opens the app's notice (privacy policy) page in the in-app web page. */
object WebHelper {
    fun showNotice(context: Context) {
        WebActivity.launch(context, context.getString(ResourceIds.StringIds.privacyPolicy))
    }
}
