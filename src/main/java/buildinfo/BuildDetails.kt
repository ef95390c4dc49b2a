// The build-details helper whose About debug dialog text (BuildDetails.Source.describe())
// the first commit calls but does not carry; it describes the device build the app runs on.
package buildinfo

import android.os.Build

object BuildDetails {
    object Source {
        fun describe(): String =
            listOf(Build.MANUFACTURER, Build.MODEL, Build.VERSION.RELEASE, Build.VERSION.SDK_INT).joinToString(" ")
    }
}
