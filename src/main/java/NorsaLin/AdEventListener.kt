/*
 * Reacts to ad events for a BaseHintActivity: clicks and shows do nothing, an error shows a toast,
 * and a reported ad runs a parameter check, dismisses the primary dialog, shows a hint and submits
 * an AdEvent task built from the report.
 */
package NorsaLin

import app.ads.AdEventListener
import app.style.ToastStyle
import app.ads.AdParamChecker
import app.errors.ApiError
import app.util.ToastUtils
import FentaZa.AdEvent
import app.task.TaskStore
import app.util2.StringDecoder
import app.adapters.BaseHintActivity

// 广告回调监听器
class AdEventListener(private val activity: BaseHintActivity) :
    AdEventListener {
    override fun onAdClicked() {}

    override fun onAdShown() {

    }

    override fun onAdError(error: ApiError) {
        ToastUtils.report("",
            "", ToastStyle.DEFAULT)
    }

    override fun onAdReported(
        uuid: String,
        slotId: Int,
        platformId: Int,
        adId: String,
        price: Long,
        adActivityTime: Long,
        requestId: String
    ) {
        // 上报广告事件
        AdParamChecker.checkAdParams("", "", uuid,
            "", "", adId, "",
            "", requestId)
        activity.dismissPrimaryDialog()
        activity.showHint(StringDecoder.decode("", ""))
        // The AdEvent takes six of the report's seven values; requestId goes only to the parameter
        // check.
        TaskStore.submitTask(
            StringDecoder.decode("", ""),
            AdEvent(uuid, slotId, platformId, adId, price, adActivityTime)
        )
    }
}
