// Stand-in for the GuideView coach-mark library (com.binioter:guideview): covers the activity, shows the
// components below the target, and is dismissed by a tap.
package com.binioter.guideview

import android.app.Activity
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

class Guide internal constructor(
    private val target: View?,
    private val alpha: Int,
    private val padding: Int,
    private val components: List<Component>,
    private val listener: GuideBuilder.OnVisibilityChangedListener?
) {
    private var cover: FrameLayout? = null

    fun show(activity: Activity) {
        if (cover != null) return
        val root = activity.window.decorView as ViewGroup
        val layer = FrameLayout(activity)
        layer.setBackgroundColor(Color.argb(alpha, 0, 0, 0))
        val location = IntArray(2)
        target?.getLocationInWindow(location)
        val below = location[1] + (target?.height ?: 0) + padding
        val density = activity.resources.displayMetrics.density
        components.forEach { component ->
            val view = component.createView(LayoutInflater.from(activity))
            val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            params.leftMargin = location[0] + (component.xOffset * density).toInt()
            params.topMargin = below + (component.yOffset * density).toInt()
            layer.addView(view, params)
        }
        layer.setOnClickListener { dismiss() }
        root.addView(layer, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        cover = layer
        listener?.onShown()
    }

    fun dismiss() {
        val layer = cover ?: return
        (layer.parent as? ViewGroup)?.removeView(layer)
        cover = null
        listener?.onDismiss()
    }
}
