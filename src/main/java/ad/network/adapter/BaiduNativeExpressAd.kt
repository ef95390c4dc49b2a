/*
 * Loads a Baidu native express ad and places its view into a container the caller supplies. load()
 * requests ads through BaiduNativeManager, and onNativeLoad keeps the first response, reports its
 * price, then asks it to render. doShow() later attaches that response's view. expressResponse is
 * the state shared between loading and showing, so doShow() has a view to add only after a
 * successful load.
 */
package ad.network.adapter

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import app.ads.AdMarkerTwo as AdContract
import app.ads.AdEventListener
import app.ads.AdSlotRequest
import app.ads.BaseAdWrapper
import app.ads.stubTwo.DisplayUtils
import app.errors.ForbiddenError
import app.util2.StringTable
import com.baidu.mobads.sdk.api.BaiduNativeManager
import com.baidu.mobads.sdk.api.ExpressResponse
import com.baidu.mobads.sdk.api.RequestParameters

class BaiduNativeExpressAd(adInfo: AdSlotRequest) : BaseAdWrapper(adInfo), AdContract,
    BaiduNativeManager.ExpressAdListener, ExpressResponse.ExpressInteractionListener {
    private val nativeManager by lazy { BaiduNativeManager(DisplayUtils.appContext!!, adInfo.platformAdId) }
    private var expressResponse: ExpressResponse? = null

    override fun load() {
        super.load()
        val request: RequestParameters = RequestParameters.Builder().downloadAppConfirmPolicy(2).build()
        nativeManager.loadExpressAd(request, this)
    }

    override fun onLpClosed() {
    }

    override fun doShow(activity: Activity, parentView: ViewGroup, flyweightShowCallback: AdEventListener?) {
        val adView = expressResponse?.expressAdView
        // A view can have only one parent, so it is detached from any previous container before
        // being added. Adding it while it is still attached throws IllegalStateException.
        if (adView?.parent != null) (adView.parent as ViewGroup).removeView(adView)
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the view takes the full width and a
        // height that fits its content.
        parentView.addView(adView, ViewGroup.LayoutParams(-1, -2))
    }

    override fun onAdExposed() {
        val ecpmLevel = expressResponse?.getECPMLevel()
        val price = if (ecpmLevel.isNullOrEmpty()) StringTable.decode("", "")
            else ((expressResponse?.getECPMLevel()?.toFloatOrNull() ?: 0F) * 100).toString()
        onShowSuccessPrice(price)
    }

    override fun onAdClick() {
        val ecpmLevel = expressResponse?.getECPMLevel()
        val price = if (ecpmLevel.isNullOrEmpty()) StringTable.decode("", "")
            else ((expressResponse?.getECPMLevel()?.toFloatOrNull() ?: 0F) * 100).toString()
        onShowRequestedPrice(price)
    }

    override fun onAdUnionClick() {
    }

    override fun onAdRenderSuccess(p0: View?, p1: Float, p2: Float) {
    }

    override fun onAdRenderFail(p0: View?, p1: String?, p2: Int) { onShowFailedCode(p2, p1)
    }


    override fun onNoAd(errno: Int, info: String?) {
        // The SDK's errno and info are not forwarded, and every no-ad result reports a
        // ForbiddenError.
        onLoadFailed(ForbiddenError())
    }

    override fun onVideoDownloadSuccess() {
    }

    override fun onVideoDownloadFailed() {
    }

    override fun onNativeLoad(list: List<ExpressResponse>?) {
        if (list.isNullOrEmpty()) {
            onLoadFailed(ForbiddenError())
            return
        }
        // Only the first response is kept. render() runs after success is reported, so render
        // failures arrive through onAdRenderFail as show failures.
        expressResponse = list.first()
        val price = (expressResponse?.getECPMLevel()?.toFloatOrNull() ?: 0F) * 100
        onLoadSuccessDefault(price.toString())
        expressResponse!!.render()
    }

    override fun onNativeFail(errno: Int, info: String?) {
        onLoadFailedCode(errno, info)
    }
}
