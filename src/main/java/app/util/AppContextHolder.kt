/*
 * Holds one process-wide nullable Context that other utilities read with !!.
 */
package app.util

import android.annotation.SuppressLint
import android.content.Context

@SuppressLint("StaticFieldLeak")
object AppContextHolder {
    @JvmStatic
    var context: Context? = null
}
