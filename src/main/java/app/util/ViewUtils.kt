package app.util

import android.view.View

/**
 * View显示/隐藏工具类: the holder form some callers use for the view extensions in ErrorMessages.kt.
 */
object ViewUtils {

    fun showView(view: View?) = view.showView()

    fun hideView(view: View?) = view.hideView()

    fun makeInvisible(view: View?) = view.makeInvisible()
}
