/*
 * Logging setup: init builds a LogTree from a Builder's flags and registers it with LogDispatcher.
 * The setters then change the flags on the newest tree. Before init they do nothing, because tree
 * is null. Each init call registers another tree, while tree keeps only the latest one.
 */
package logger

import android.os.Environment
import app.util2.StringDecoder
import logging.LogDispatcher

object Logger {

    /**
     * Settings for init, which reads only printable and writeable.
     */
    class Builder {
        var printable: Boolean = false
        var writeable: Boolean = false
        var printPath: String = Environment.getDataDirectory().absolutePath +
                StringDecoder.decode("", "")
        var writePath: String = Environment.getDataDirectory().absolutePath +
                StringDecoder.decode("", "")
        var prefix: String = ""
        var suffix: String = ""
    }


    private var tree: LogTree? = null

    fun init(builder: Builder) {
        val tmp = LogTree(builder.printable, builder.writeable)
        tree = tmp
        LogDispatcher.addTree(tmp)
    }

    fun setPrintable(printable: Boolean) {
        tree?.printable = printable
    }

    fun setWriteable(writeable: Boolean) {
        tree?.writeable = writeable
    }
}
