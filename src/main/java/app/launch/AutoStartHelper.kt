/*
 * Matches the device manufacturer to a brand string, then uses that brand to test referrer hosts
 * and opens a settings activity whose action is built from the app's package name.
 */
package app.launch

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import app.util2.StringDecoder
import java.util.Locale

object AutoStartHelper {

    fun getBrand(): String? {
        // Lowercasing with Locale.ROOT keeps the match independent of the user's locale;
        // manufacturers with no branch give null.
        return when (Build.MANUFACTURER.lowercase(Locale.ROOT)) {
            StringDecoder.decode("", "") -> StringDecoder.decode("", "")
            StringDecoder.decode("", "") -> StringDecoder.decode("", "")
            StringDecoder.decode("", "") -> StringDecoder.decode("", "")
            StringDecoder.decode("", "") -> StringDecoder.decode("", "")

            else -> null
        }
    }

    fun isBrandReferrer(referrer: Uri?): Boolean {
        // A null referrer or host gives false, and a null brand never equals a non-null host.
        return referrer?.host?.equals(getBrand()) == true
    }

    fun openAutoStartSettings(context: Context, startReference: String?) {
        context.startActivity(Intent(context.packageName + StringDecoder.decode(
            "",
            ""
        )).apply {
            addCategory(StringDecoder.decode(
                "",
                ""
            ))
            startReference?.let { putExtra(StringDecoder.decode(
                "",
                ""
            ), it) }
            // The context may not be an Activity, so a new task is required to start from it.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        })
    }
}
