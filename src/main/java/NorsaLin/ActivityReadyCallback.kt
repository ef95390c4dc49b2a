/*
 * On attach, loads ad slot 1020 in the dialog's lifecycleScope and lets DefaultAdCallback show it
 * on the withdraw activity.
 */
package NorsaLin

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import ad.timeout.AdSlotLoader
import app.adapters.ActivityAttachListener

// 回调触发时加载广告，并展示到页面的广告容器中
class ActivityReadyCallback(
    private val dialog: VelraVikFragment,
    private val activity: WithdrawActivity2
) : ActivityAttachListener {
    override fun attach(activity: FragmentActivity) {
            // The this@ qualifier is required because the attach parameter named activity shadows
            // the constructor field.
            AdSlotLoader.getInstance().loadAd(
                1020,
                listener = DefaultAdCallback(this@ActivityReadyCallback.activity),
                scope = dialog.lifecycleScope
            )
    }
}
