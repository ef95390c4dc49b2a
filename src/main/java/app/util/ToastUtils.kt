/*
 * Wraps AppLogger for showing toasts: the object's init sets a default ToastStyle and a top
 * position once, later calls show text or resource strings through AppLogger, and showLayoutToast
 * builds a separate centered Toast from a layout.
 */
package app.util

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.Toast
import app.R
import app.style.ToastStyle
import app.toast.AppLogger
import app.util2.StringDecoder

/**
 * Toast工具类
 * 使用AppLogger提供的Toast功能，支持字符串和资源ID显示
 */
object ToastUtils {
    
    // 初始化
    init {
        AppLogger.setStyle(ToastStyle())
        // Runs on first access to ToastUtils, so AppContextHolder.context must already be set or
        // the !! throws.
        AppLogger.setToastPosition(
            gravity = Gravity.TOP,
            xOffset = 0,
            yOffset = AppContextHolder.context!!.resources.getDimension(R.dimen.toast_offset_y).toInt(),
            horizontalMargin = 0f,
            verticalMargin = 0f
        )
    }
    
    /**
     * 显示toast提示（使用资源ID）
     */
    fun showToast(textRes: Int) {
        AppLogger.showToastRes(textRes)
    }
    
    /**
     * 显示toast提示（使用字符串）
     */
    fun showToast(text: String?) {
        AppLogger.showToastText(text)
    }
    
    /**
     * 显示toast提示（使用隐藏字符串，按给定样式）
     */
    fun report(text: String, key: String, style: ToastStyle) {
        AppLogger.setStyle(style)
        // The text is decoded with the given key before display.
        AppLogger.showToastText(StringDecoder.decode(text, key))
    }
    
    /**
     * 显示自定义布局Toast
     */
    fun showLayoutToast(context: Context, layoutId: Int) {
        val toast = Toast(context)
        toast.view = LayoutInflater.from(context).inflate(layoutId, null)
        // Centered with no offset, independent of the top position set for AppLogger toasts.
        toast.setGravity(Gravity.CENTER, 0, 0)
        toast.show()
    }
}
