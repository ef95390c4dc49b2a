package logging

import android.content.Context
import android.util.Log

/**
 * The app's log facade: each message goes through [LogDispatcher] to the trees that
 * `logger.Logger` plants. Untagged messages carry the tag set by [init].
 */
object AppLogger {

    class Tagged(private val tag: String?) {
        fun log(message: String) = LogDispatcher.log(Log.DEBUG, tag, message, null)
        fun i(message: String) = LogDispatcher.log(Log.INFO, tag, message, null)
        fun logWarning(message: String) = LogDispatcher.log(Log.WARN, tag, message, null)
        fun logError(message: String, t: Throwable? = null) = LogDispatcher.log(Log.ERROR, tag, message, t)
    }

    private var defaultTag: String? = null

    fun init(context: Context) {
        defaultTag = context.packageName
    }

    @JvmStatic
    fun withTag(tag: String): Tagged = Tagged(tag)

    fun log(message: String) = Tagged(defaultTag).log(message)

    @JvmStatic
    fun i(message: String) = Tagged(defaultTag).i(message)

    fun logWarning(message: String) = Tagged(defaultTag).logWarning(message)

    fun logError(message: String, t: Throwable? = null) = Tagged(defaultTag).logError(message, t)
}
