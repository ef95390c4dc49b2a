package app.util

import android.view.View

/**
 * View显示/隐藏工具类
 */
object ViewUtils {

    fun showView(view: View?) {
        view?.visibility = View.VISIBLE
    }

    fun hideView(view: View?) {
        view?.visibility = View.GONE
    }

    fun makeInvisible(view: View?) {
        view?.visibility = View.INVISIBLE
    }
}
