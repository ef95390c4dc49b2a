package app.velravik

import android.view.Gravity
import android.view.HapticFeedbackConstants
import android.view.SoundEffectConstants
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

/**
 * 页面内提示：在给定容器里显示一段带阴影的文字，到时移除，可带提示音和振动
 */
object HintToast {

    fun show(
        msg: String,
        duration: Int,
        textColor: Int,
        shadowDx: Float,
        shadowDy: Float,
        shadowRadius: Float,
        shadowColor: Int,
        isSound: Boolean,
        isShock: Boolean,
        viewGroup: ViewGroup
    ) {
        val textView = TextView(viewGroup.context).apply {
            text = msg
            gravity = Gravity.CENTER
            setTextColor(textColor)
            setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColor)
        }
        viewGroup.addView(textView)
        viewGroup.visibility = View.VISIBLE
        viewGroup.postDelayed({ viewGroup.removeView(textView) }, if (duration == Toast.LENGTH_LONG) 3500L else 2000L)
        if (isSound) {
            viewGroup.playSoundEffect(SoundEffectConstants.CLICK)
        }
        if (isShock) {
            @Suppress("DEPRECATION")
            viewGroup.performHapticFeedback(
                HapticFeedbackConstants.LONG_PRESS,
                HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING
            )
        }
    }
}
