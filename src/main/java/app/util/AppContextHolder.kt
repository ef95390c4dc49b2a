package app.util

import android.annotation.SuppressLint
import android.content.Context

@SuppressLint("StaticFieldLeak")
object AppContextHolder {
    private var context: Context? = null

    fun setContext(context: Context) {
        this.context = context
    }

    fun getContext(): Context {
        return context!!
    }
}
