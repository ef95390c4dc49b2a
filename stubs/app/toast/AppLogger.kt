// Stand-in for the Toaster toast library (setStyle / setGravity / show), which this app carries
// repackaged as app.toast.AppLogger; the library is not available here. Shows a real
// android.widget.Toast with the view of the style set and at the position set.
package app.toast

import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.widget.TextView
import android.widget.Toast
import app.style.ToastStyle
import app.util.AppContextHolder

object AppLogger {

    private var style: ToastStyle = ToastStyle.DEFAULT
    private var gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
    private var xOffset = 0
    private var yOffset = 0
    private var horizontalMargin = 0f
    private var verticalMargin = 0f

    fun setStyle(style: ToastStyle) {
        this.style = style
    }

    fun setToastPosition(gravity: Int, xOffset: Int, yOffset: Int, horizontalMargin: Float, verticalMargin: Float) {
        this.gravity = gravity
        this.xOffset = xOffset
        this.yOffset = yOffset
        this.horizontalMargin = horizontalMargin
        this.verticalMargin = verticalMargin
    }

    fun showToastRes(id: Int) {
        showToastText(AppContextHolder.context!!.getText(id))
    }

    fun showToastText(text: CharSequence?) {
        if (text.isNullOrEmpty()) return
        if (Looper.myLooper() != Looper.getMainLooper()) {
            Handler(Looper.getMainLooper()).post { showToastText(text) }
            return
        }
        val context = AppContextHolder.context!!
        val view = style.createView(context)
        view.findViewById<TextView>(android.R.id.message)?.text = text
        val toast = Toast(context)
        @Suppress("DEPRECATION")
        toast.view = view
        toast.duration = Toast.LENGTH_SHORT
        toast.setGravity(gravity, xOffset, yOffset)
        toast.setMargin(horizontalMargin, verticalMargin)
        toast.show()
    }
}
