// Stand-in for the GuideView coach-mark library (com.binioter:guideview), which cannot be had here.
// Only the members the app calls, under the names the app calls them by.
package com.binioter.guideview

import android.view.View

class GuideBuilder {
    private var targetView: View? = null
    private var alpha = 150
    private var targetPadding = 0
    private val components = mutableListOf<Component>()
    private var listener: OnVisibilityChangedListener? = null

    interface OnVisibilityChangedListener {
        fun onShown()
        fun onDismiss()
    }

    fun setTargetView(view: View?): GuideBuilder = apply { targetView = view }

    /** Alpha (0..255) of the dark cover around the target. */
    fun setAlpha(alpha: Int): GuideBuilder = apply { this.alpha = alpha }

    /** Corner radius of the highlight; the plain cover draws none. */
    fun setHighTargetCorner(corner: Int): GuideBuilder = this

    /** Padding around the highlighted target. */
    fun setHighTargetPadding(padding: Int): GuideBuilder = apply { targetPadding = padding }

    /** Whether the target is drawn over the cover; the plain cover leaves the target visible either way. */
    fun AAa4aa747aa(overlayTarget: Boolean): GuideBuilder = this

    fun setOnVisibilityChangedListener(listener: OnVisibilityChangedListener?): GuideBuilder =
        apply { this.listener = listener }

    fun addComponent(component: Component): GuideBuilder = apply { components.add(component) }

    fun createGuide(): Guide = Guide(targetView, alpha, targetPadding, components.toList(), listener)
}
