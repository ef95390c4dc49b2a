/*
 * Loads and shows one template banner ad through the mediation SDK's native-express API. loadAd
 * sends a slot sized to the requested width, and the SDK answers in onNativeExpressAdLoad, which
 * keeps the first ad, gathers its data and renders it. A successful render reports ecpm from the
 * gathered maps, while load or render errors go to the failure handlers. doShow needs a loaded ad
 * and puts its view into the caller's container. Show and click callbacks report network id, slot
 * id and price, and destroy releases the ad.
 */
package ad.feed

import app.ads.AdEventListener
import app.ads.AdMarkerOne
import app.ads.AdSlotRequest
import app.errors.GatewayError
import app.util2.StringDecoder

import android.app.Activity
import android.view.View
import android.view.ViewGroup

import com.b.w.core.detail.GatherEntry
import com.baidu.mobads.sdk.api.RequestParameters
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdDislike
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot
import com.qq.e.ads.cfg.DownAPPConfirmPolicy
import com.qq.e.ads.cfg.VideoOption

import java.text.DecimalFormat

/**
 * 原生模版横幅广告对象
 */
class NativeExpressBannerAd(
    adInfo: AdSlotRequest
) : MediationBaseAd(adInfo), AdMarkerOne,
    TTAdNative.NativeExpressAdListener,
    TTNativeExpressAd.ExpressAdInteractionListener,
    TTAdDislike.DislikeInteractionCallback {

    /**
     * Ad kept from the last load; null before loading and after destroy, which makes the show and
     * click callbacks do nothing.
     */
    var expressAd: TTNativeExpressAd? = null

    /**
     * Data collected from the loaded ad, passed to reportEcpm once rendering succeeds.
     */
    var gathered: Map<*, *>? = null
    var gatheredTTValue: Map<*, *>? = null

    /**
     * Width is fixed to adWidth, and a height of 0 lets the SDK size the height to the content;
     * only one ad is requested.
     */
    override fun createAdSlot(): AdSlot = AdSlot.Builder()
        .setCodeId(adInfo.platformAdId)
        .setExpressViewAcceptedSize(adInfo.adWidth.toFloat(), 0F)
        .setAdCount(1)
        .also { builder ->
            val mediationSlotBuilder = MediationAdSlot.Builder()
                .setVolume(0.7f)
                .setBidNotify(true)
            // TT平台定制策略配置注入
            mediationSlotBuilder.setExtraObject(
                StringDecoder.decode("", ""),
                VideoOption.Builder().setAutoPlayMuted(true).setAutoPlayPolicy(1).build()
            )
            // Each extra is stored under a decoded key and handed through the mediation slot to
            // the networks it mediates.
            mediationSlotBuilder.setExtraObject(
                StringDecoder.decode("", ""),
                RequestParameters.Builder().downloadAppConfirmPolicy(2).build()
            )
            mediationSlotBuilder.setExtraObject(StringDecoder.decode("", ""), true)
            mediationSlotBuilder.setExtraObject(StringDecoder.decode("", ""), 1000)
            mediationSlotBuilder.setExtraObject(StringDecoder.decode("", ""), 2000)
            mediationSlotBuilder.setExtraObject(StringDecoder.decode("", ""), DownAPPConfirmPolicy.NOConfirm)
            val mediationAdSlot = mediationSlotBuilder.build()
            // The mediation slot must be attached before build so it is part of the request.
            builder.setMediationAdSlot(mediationAdSlot)
        }.build()

    override fun loadAd() {
        val adSlot = createAdSlot()
        val adNative = adNative
        // This object receives both load outcomes, onNativeExpressAdLoad and onError.
        adNative.loadBannerExpressAd(adSlot, this)
    }

    override fun destroy() {
        // Releasing and clearing the SDK ad stops later callbacks from using a destroyed ad.
        super.destroy()
        expressAd?.destroy()
        expressAd = null
    }

    override fun doShow(
        activity: Activity, parentView: ViewGroup, listener: AdEventListener?
    ) {
        val view = expressAd?.expressAdView
        // A view can have only one parent, so it is detached from any earlier container before
        // addView.
        if (view?.parent != null) (view.parent as ViewGroup).removeView(view)
        // Binds the dislike dialog to the activity so that a chosen reason reaches onSelected.
        expressAd?.setDislikeCallback(activity, this)
        parentView.addView(view)
    }

    override fun onCancel() {}
    /**
     * Any chosen reason dismisses the ad, while onCancel leaves it in place.
     */
    override fun onSelected(position: Int, value: String?, enforce: Boolean) {
        onDismissed()
    }

    override fun onAdClicked(view: View, type: Int) {
        expressAd?.run {
            val slotId = mediationManager?.showEcpm?.slotId
            val sdkName = mediationManager.showEcpm.sdkName
            val id = mapSdkNameToId(sdkName)
            // Price is ecpm times 100, formatted, so an ecpm of "1.5" gives 150.0 before
            // formatting and a missing ecpm gives 0.
            val price = DecimalFormat(StringDecoder.decode("", ""))
                .format((mediationManager?.showEcpm?.ecpm?.toDouble() ?: 0.0) * 100)
            onShowStarted(id, slotId, price)
        }
    }

    override fun onAdShow(view: View, type: Int) {
        expressAd?.run {
            val slotId = mediationManager?.showEcpm?.slotId
            val sdkName = mediationManager.showEcpm.sdkName
            val id = mapSdkNameToId(sdkName)
            val price = DecimalFormat(StringDecoder.decode("", ""))
                .format((mediationManager?.showEcpm?.ecpm?.toDouble() ?: 0.0) * 100)
            onShowSuccess(id, slotId, price)
        }
        logEcpmInfo(expressAd?.mediationManager?.showEcpm)
    }

    override fun onError(code: Int, message: String) = onLoadFailedCode(code, message)

    override fun onNativeExpressAdLoad(ads: List<TTNativeExpressAd>?) {
        // A null or empty list counts as a load failure.
        if (ads.isNullOrEmpty()) return onLoadFailed(GatewayError())
        // The loop breaks after the first element, so any further ads are ignored.
        for ((_, it) in ads.withIndex()) {
            gathered = GatherEntry.gather(it)
            gatheredTTValue = GatherEntry.gatherTTValue(it)
            expressAd = it
            it.setExpressInteractionListener(this)
            // The render result arrives in onRenderSuccess or onRenderFail.
            it.render()
            break
        }
    }

    override fun onRenderFail(view: View?, message: String?, code: Int) =
        onLoadFailedCode(code, message)

    override fun onRenderSuccess(view: View, width: Float, height: Float) {
        this@NativeExpressBannerAd.reportEcpm(gatheredTTValue, gathered)
    }

    override fun onShow() {}

}
