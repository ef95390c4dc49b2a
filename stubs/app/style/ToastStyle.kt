// Stand-in for the toast library's default style (Toaster's IToastStyle with its black rounded
// toast), which this app carries repackaged as app.style.ToastStyle; the library is not available here.
package app.style

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.TextView

open class ToastStyle {

    /** 创建Toast视图：文字放在 android.R.id.message 上 */
    open fun createView(context: Context): View {
        val metrics = context.resources.displayMetrics
        val padH = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24f, metrics).toInt()
        val padV = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, metrics).toInt()
        return TextView(context).apply {
            id = android.R.id.message
            gravity = Gravity.CENTER
            setTextColor(Color.WHITE)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            setPadding(padH, padV, padH, padV)
            background = GradientDrawable().apply {
                setColor(0xB3000000.toInt())
                cornerRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10f, metrics)
            }
        }
    }

    companion object {
        val DEFAULT = ToastStyle()
    }
}
