// Stands in for the one-shot timer of the library the app carries repackaged as androidx.core.timer
// (not served): runs the block once on the main thread after the given number of seconds.
package androidx.core.timer

import android.os.Handler
import android.os.Looper

fun setTimeOut(seconds: Long, block: () -> Unit) {
    Handler(Looper.getMainLooper()).postDelayed({ block() }, seconds * 1000)
}
