package app.reward.dialog

import android.app.Activity
import app.style.ToastStyle
import app.util.ToastUtils

// The hint shown over a reward ad's page once the ad's activity is up
object RewardDialogHelper {

    fun isShowable(activity: Activity): Boolean = !activity.isFinishing && !activity.isDestroyed

    fun show(activity: Activity, slotId: Int) {
        ToastUtils.report("", "", ToastStyle.DEFAULT)
    }

    fun showForSlot(activity: Activity?, slotId: Int) {
        if (activity != null && isShowable(activity)) {
            show(activity, slotId)
        }
    }
}
