package logging

import android.util.Log

/**
 * Hands each log line to every planted [Tree]; a plain [Tree] writes it to [android.util.Log].
 */
object LogDispatcher {

    open class Tree {
        open fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
            Log.println(priority, tag, if (t == null) message else message + '\n' + Log.getStackTraceString(t))
        }
    }

    private val trees = mutableListOf<Tree>()

    fun addTree(tree: Tree) {
        synchronized(trees) { trees.add(tree) }
    }

    fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        val planted = synchronized(trees) { trees.toList() }
        planted.forEach { it.log(priority, tag, message, t) }
    }
}
