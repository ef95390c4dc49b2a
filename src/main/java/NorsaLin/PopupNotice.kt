/*
 * Shows a non-focusable popup notice (logo, picture, title, description) over an activity's window
 * and removes it five seconds later. The companion object keeps at most one instance. Each show or
 * showCurrent call dismisses the previous popup, then builds a new one from the layout and fills
 * its views. show only prepares the content, so attach must follow to display it; showCurrent does
 * both on the activity reported by ForegroundActivityTracker. A main-looper handler holds the
 * delayed retry and the auto-dismiss, and dismiss cancels both and clears the stored instance.
 */
package NorsaLin

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.adapters.ForegroundActivityTracker
import app.adapters.PopupHelper
import app.adapters.ResourceIds

/**
 * 弹窗提示管理类
 */
class PopupNotice(context: Context) {
    private var popup: PopupHelper? = null
    private var logoImage: ImageView? = null
    private var picImage: ImageView? = null
    private var titleText: TextView? = null
    private var descText: TextView? = null
    private var container: View? = null
    /**
     * Bound to the main looper, so the queued retry and dismiss callbacks run on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    init {
        popup = PopupHelper(
            context,
            -1,
            -1,
            ResourceIds.AdLayoutIds.popupLayout
        ).apply {
            // The popup takes no focus and ignores outside touches, so the activity underneath
            // keeps receiving input.
            getPopupWindow()?.isFocusable = false
            getPopupWindow()?.isOutsideTouchable = false
            getPopupWindow()?.animationStyle = ResourceIds.AnimationIds.popupAnimation
            // The layout must contain all five ids: a missing view, or a null menu view, makes the
            // cast to a non-null type throw during construction.
            container = getMenuView()?.findViewById<View>(ResourceIds.AdViewIds.container) as View
            logoImage = getMenuView()?.findViewById<ImageView>(ResourceIds.AdViewIds.logoImage) as ImageView
            picImage = getMenuView()?.findViewById<ImageView>(ResourceIds.AdViewIds.picImage) as ImageView
            titleText = getMenuView()?.findViewById<TextView>(ResourceIds.AdViewIds.titleText) as TextView
            descText = getMenuView()?.findViewById<TextView>(ResourceIds.AdViewIds.descText) as TextView
        }
    }

    fun setLogoResource(resId: Int) {
        // A zero id leaves the layout's default logo in place.
        if (resId != 0) {
            logoImage?.setImageResource(resId)
        }
    }

    fun setPicResource(resId: Int) {
        // A zero id hides the picture view entirely instead of keeping a default image.
        if (resId != 0) {
            picImage?.setImageResource(resId)
        } else {
            picImage?.visibility =  View.GONE
        }
    }

    fun setTitleResource(resId: Int) {
        // No zero check here: the id must be a valid string resource, or getString throws.
        titleText?.text = container?.context?.getString(resId)
    }

    fun setDescResource(resId: Int) {
        descText?.text = container?.context?.getString(resId)
    }

    fun dismiss() {
        popup?.dismiss()
        // Passing null removes every pending callback, cancelling both the attach retry and the
        // five-second auto-dismiss.
        handler.removeCallbacksAndMessages(null)
        instance = null
    }

    fun showAndScheduleDismiss(activity: Activity) {
        val decor = activity.window.decorView

        // Without a window token the decor view is not yet attached, and showing the popup would
        // fail.
        if (decor.windowToken != null) {
            popup?.getPopupWindow()?.showAtLocation(decor, 0, 0, 0)
        } else {
            // 窗口尚未附加时延迟重试一次
            handler.postDelayed({
                // Only one retry is made: showPopup returns silently if the view is still
                // unattached or the activity is finishing.
                showPopup(decor, activity)
            }, 200)
        }

        // The timer starts at this call, so after a retry the popup stays up about 4800 ms (5000
        // minus the 200 ms delay).
        handler.postDelayed({ dismiss() }, 5000)
    }

    fun setClickListener(listener: View.OnClickListener?) {
        container?.setOnClickListener(listener)
    }

    fun showIfAttached(anchorView: View, activity: Activity) {
        if (anchorView.windowToken == null || activity.isFinishing) return
        popup?.getPopupWindow()?.showAtLocation(anchorView, 0, 0, 0)
    }

    fun showPopup(anchorView: View, activity: Activity) {
        // Skips showing when there is no window token or the activity is finishing, so the popup
        // is never attached to a dead window.
        if (anchorView.windowToken == null || activity.isFinishing) return
        popup?.getPopupWindow()?.showAtLocation(anchorView, 0, 0, 0)
    }

    companion object {
        /**
         * Holds the one live popup. dismiss sets it to null, and the next show call replaces it.
         */
        private var instance: PopupNotice? = null

        /**
         * 清除当前实例
         */
        fun clearInstance() {
            instance = null
        }

        /**
         * 创建弹窗并设置内容(不展示)
         */
        fun show(
            activity: Activity,
            logoResId: Int,
            picResId: Int,
            titleResId: Int,
            descResId: Int,
            clickListener: View.OnClickListener?,
        ) {
            // A finishing activity gets no popup, and any existing instance is left untouched.
            if (activity.isFinishing) {
                return
            }

            // Cancels the old popup's timers and removes it before the new one is created.
            instance?.dismiss()
            instance = PopupNotice(activity)

            instance?.popup?.let {
                instance?.setClickListener(clickListener)
                instance?.setLogoResource(logoResId)
                instance?.setPicResource(picResId)
                instance?.setTitleResource(titleResId)
                instance?.setDescResource(descResId)
            } ?: instance?.dismiss()
        }

        /**
         * 展示已创建的弹窗
         */
        fun attach(activity: Activity) {
            // Does nothing if show has not run, or if the popup was already dismissed.
            instance?.showAndScheduleDismiss(activity)
        }

        /**
         * 在当前 Activity 上直接展示弹窗(新建弹窗)
         */
        fun showCurrent(
            logoResId: Int,
            picResId: Int,
            titleResId: Int,
            descResId: Int,
            clickListener: View.OnClickListener?,
        ) {
            // Returns without effect when the tracker reports no current activity.
            val activity = ForegroundActivityTracker.getInstance().currentActivity ?: return

            if (activity.isFinishing) {
                return
            }

            instance?.dismiss()
            instance = PopupNotice(activity)

            instance?.popup?.let {
                instance?.setClickListener(clickListener)
                instance?.setLogoResource(logoResId)
                instance?.setPicResource(picResId)
                instance?.setTitleResource(titleResId)
                instance?.setDescResource(descResId)

                // Unlike show, this displays the popup at once and starts the auto-dismiss timer.
                instance?.showAndScheduleDismiss(activity)
            } ?: instance?.dismiss()
        }
    }
}
