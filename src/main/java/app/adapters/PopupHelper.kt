/*
 * Wraps a PopupWindow inflated from a layout, then shows it centered, at the top, or as a dropdown
 * under an anchor. The window is built once in init, which is why the later non-null assertions
 * hold. The context is held weakly, so dimBackground and onDismiss skip their work once it has
 * been collected or when it is not an Activity. Calling dimBackground before showing lowers the
 * host window's alpha, and onDismiss, registered as the dismiss listener, sets it back to 1.
 */
package app.adapters

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.os.Build
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.PopupWindow
import java.lang.ref.WeakReference

class PopupHelper(context: Context, width: Int, heigth: Int, layoutId: Int) :
    ValueAnimator.AnimatorUpdateListener, PopupWindow.OnDismissListener {


    private var popupWindow: PopupWindow? = null
    private var menuView: View? = null
    /**
     * Weak, so the helper does not keep an Activity alive; getContext returns null after
     * collection.
     */
    private var contextRef: WeakReference<Context>? = null

    fun getContext(): Context? {
        return contextRef?.get()
    }

    fun getPopupWindow(): PopupWindow? {
        return popupWindow
    }

    fun getMenuView(): View? {
        return menuView
    }

    init {
        contextRef = WeakReference(context)
        menuView = LayoutInflater.from(context).inflate(layoutId, null)
        popupWindow = PopupWindow(menuView, width, heigth)
        // Focusable plus outside-touchable lets a tap outside or back press dismiss the popup,
        // which fires onDismiss.
        popupWindow!!.isFocusable = true
        popupWindow!!.isOutsideTouchable = true
        popupWindow!!.setOnDismissListener(this)
    }

    fun dismiss() {
        if (popupWindow!!.isShowing()) {
            popupWindow!!.dismiss()
        }
    }

    // A match-parent popup is shrunk to the space below the anchor
    fun adjustHeight(parent: View) {
        // Below API 24 the height is left unchanged.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) return
        if (popupWindow!!.getHeight() == ViewGroup.LayoutParams.MATCH_PARENT) {
            val parentRect = Rect()
            parent.getGlobalVisibleRect(parentRect)
            val height: Int = parent.getResources().getDisplayMetrics().heightPixels
            // For example, a 2000 px screen with the anchor bottom at 300 gives a popup 1700 px
            // tall.
            val showHeight: Int = height - parentRect.bottom
            popupWindow!!.setHeight(showHeight)
        }
    }

    fun dimBackground() {
        try {
            val context: Context? = getContext()
            if (context is Activity) {
                val window: Window = context.window
                val params: WindowManager.LayoutParams = window.attributes
                // 0.4 makes the whole Activity window partly transparent while the popup shows.
                params.alpha = 0.4f
                window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                window.setAttributes(params)
            }
        } catch (e: Exception) {
        }
    }

    fun showCenter(parent: View, width: Int, height: Int) {
        if (!popupWindow!!.isShowing()) {
            popupWindow!!.setBackgroundDrawable(null)
            // Here width and height are x and y offsets from the center, not sizes.
            popupWindow!!.showAtLocation(parent, Gravity.CENTER, width, height)
        }
    }

    fun showTop(parent: View, width: Int, height: Int) {
        if (!popupWindow!!.isShowing()) {
            popupWindow!!.setBackgroundDrawable(null)
            popupWindow!!.showAtLocation(parent, Gravity.TOP or Gravity.CENTER_HORIZONTAL, width, height)
        }
    }

    fun showAsDropDown(parent: View) {
        if (!popupWindow!!.isShowing()) {
            // Resized before showing, since the height only matters if set before the window
            // appears.
            adjustHeight(parent)
            popupWindow!!.showAsDropDown(parent)
        }
    }

    fun showAsDropDownWithOffset(parent: View, width: Int, height: Int) {
        if (!popupWindow!!.isShowing()) {
            adjustHeight(parent)
            popupWindow!!.showAsDropDown(parent, width, height)
        }
    }



    override fun onAnimationUpdate(animation: ValueAnimator) {
    }

    override fun onDismiss() {
        try {
            val context: Context? = getContext()
            if (context is Activity) {
                val window: Window = context.window
                val params: WindowManager.LayoutParams = window.attributes
                // Restores full opacity after dimBackground.
                params.alpha = 1f
                window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                window.setAttributes(params)
            }
        } catch (e: Exception) {
        }
    }
}
