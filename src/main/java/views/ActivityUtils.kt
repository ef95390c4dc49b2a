package views

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.view.WindowManager
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat

/**
 * Activity窗口工具类：状态栏颜色/文字、全屏、常亮、方向
 */
object ActivityUtils {

    /**
     * 透明状态栏，内容延伸到状态栏下
     * @param darkText 状态栏文字是否为深色
     */
    fun setStatusBarStyle(activity: Activity, darkText: Boolean) {
        WindowCompat.setDecorFitsSystemWindows(activity.window, false)
        setStatusBarStyle(activity, Color.TRANSPARENT, darkText)
    }

    /**
     * 设置状态栏颜色与文字颜色
     * @param darkText 状态栏文字是否为深色
     */
    fun setStatusBarStyle(activity: Activity, color: Int, darkText: Boolean) {
        val window = activity.window
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        @Suppress("DEPRECATION")
        window.statusBarColor = color
        WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = darkText
    }

    /**
     * 全屏：隐藏/显示状态栏
     */
    fun setFullscreen(activity: Activity, fullscreen: Boolean) {
        val window = activity.window
        val controller = WindowInsetsControllerCompat(window, window.decorView)
        if (fullscreen) {
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            controller.hide(WindowInsetsCompat.Type.statusBars())
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            controller.show(WindowInsetsCompat.Type.statusBars())
        }
    }

    /**
     * 屏幕常亮
     */
    fun setKeepScreenOn(activity: Activity, keepOn: Boolean) {
        if (keepOn) {
            activity.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        } else {
            activity.window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }

    /**
     * 锁定/解除锁定当前屏幕方向
     */
    fun setOrientationLocked(activity: Activity, locked: Boolean) {
        activity.requestedOrientation = if (locked) {
            ActivityInfo.SCREEN_ORIENTATION_LOCKED
        } else {
            ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        }
    }

    /**
     * 状态栏高度（px）
     */
    @SuppressLint("DiscouragedApi", "InternalInsetsUsage")
    fun getStatusBarHeight(context: Context): Int {
        val resId = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (resId > 0) context.resources.getDimensionPixelSize(resId) else 0
    }
}
