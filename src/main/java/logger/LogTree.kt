/*
 * Dispatcher tree that forwards messages to the base Tree only while printable is true, so output
 * can be switched at runtime.
 */
package logger

import logging.LogDispatcher.Tree

class LogTree(var printable: Boolean, var writeable: Boolean): Tree() {

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        if (printable) {
            super.log(priority, tag, message, t)
        }
    }

    fun logNoOp(priority: Int, tag: String?, message: String?, t: Throwable?) {
    }

}
