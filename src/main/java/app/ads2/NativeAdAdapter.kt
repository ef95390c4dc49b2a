/*
 * Adapts a TopOn native ad to the shared source-adapter base. load starts a request on an ATNative
 * that is built lazily. onNativeAdLoaded takes the returned NativeAd, attaches the event and
 * dislike listeners, renders it into one shared ATNativeAdView and reports success with its top ad
 * info. doShow then prepares that same view and moves it under the caller's root view. Load
 * failures and the click, impression and close callbacks are forwarded to the base adapter, and
 * destroy releases the held NativeAd.
 */
package app.ads2

import app.ads.AdEventListener
import app.ads.AdSlotRequest
import app.ads.AdMarkerTwo as NativeAdMarker
import app.ads.stubTwo.DisplayUtils
import app.util2.StringTable
import ad.network.adapter.AdEventHelper
import android.app.Activity
import android.view.ViewGroup
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError
import com.anythink.nativead.api.ATNative
import com.anythink.nativead.api.ATNativeAdView
import com.anythink.nativead.api.ATNativeDislikeListener
import com.anythink.nativead.api.ATNativeEventListener
import com.anythink.nativead.api.ATNativeNetworkListener
import com.anythink.nativead.api.NativeAd
import com.b.w.core.detail.GatherEntry

/**
 * TopOn 信息流广告适配器
 * 封装 TopOn NativeAd，统一管理信息流广告的生命周期及事件分发
 */
class NativeAdAdapter(adInfo: AdSlotRequest) : AnythinkSourceAdapter(adInfo),
    NativeAdMarker,
    ATNativeNetworkListener,
    ATNativeEventListener {

    /** 
     * 懒加载 ATNative 请求对象
     */
    val atNative: ATNative by lazy {
        // The object is built on first access, which is the first call to load or getPrice. It
        // needs the application context, and the !! throws if that context is unset.
        val app = DisplayUtils.appContext!!
        
        ATNative(app, adInfo.platformAdId, this).apply {
            val localExtra = HashMap<String, Any>()
            // 设置渲染尺寸（若未指定宽度则使用屏幕宽度）
            val width = if (adInfo.adWidth == 0) DisplayUtils.getScreenWidth() else adInfo.adWidth
            localExtra[StringTable.decode("", "")] = width
            localExtra[StringTable.decode("", "")] = adInfo.adHeight
            // 未指定高度时额外传入 -2
            if (adInfo.adHeight == 0) localExtra[StringTable.decode("", "")] = -2
            
            // All size entries are filled in before setLocalExtra, inside the same lazy block that
            // creates the ATNative, so they are in place before any request is made through it.
            setLocalExtra(localExtra)
        }
    }

    /** 当前持有的 Native 广告素材对象 */
    var nativeAd: NativeAd? = null

    /** 懒加载原生广告容器，用于承载 TopOn 渲染的 UI */
    val adView: ATNativeAdView by lazy {
        // One view exists per adapter and is reused across shows. It is created with the
        // application context, not with the activity passed to doShow.
        ATNativeAdView(DisplayUtils.appContext!!)
    }

    /**
     * 发起广告请求
     */
    override fun load() {
        super.load()
        // 监听广告源状态变化
        atNative.setAdSourceStatusListener(statusListener)
        // 发起素材拉取
        atNative.makeAdRequest()
    }

    /**
     * 获取当前广告价格
     */
    override fun getPrice(): Int {
        val info = atNative.checkAdStatus()
        return priceOf(info?.atTopAdInfo)
    }

    /**
     * 执行渲染并显示原生广告
     */
    override fun doShow(activity: Activity, rootView: ViewGroup, listener: AdEventListener?) {
        AdEventHelper.trackShow("", "", activity, "", "", rootView)

        // 1. 如果素材对象就绪，执行渲染绑定
        nativeAd?.prepare(adView, null)

        // 2. 将渲染好的 View 挂载到指定的 rootView 中
        if (adView.parent != null) (adView.parent as ViewGroup).removeView(adView)
        
        // The view is detached from any old parent first, because addView throws for a child that
        // already has a parent. -1 and -2 mean match-parent width and wrap-content height. If no
        // ad has loaded, prepare is skipped but the empty view is still attached.
        rootView.addView(adView, ViewGroup.LayoutParams(-1, -2))
    }

    /**
     * 资源销毁
     */
    override fun destroy() {
        super.destroy()
        // The held NativeAd is released after the base destroy has run, but the nativeAd reference
        // itself is kept.
        nativeAd?.destory()
    }

    // --- ATNativeEventListener (View 级别交互) ---

    /**
     * 广告点击回调
     */
    override fun onAdClicked(view: ATNativeAdView, entity: ATAdInfo) {
        dispatchAdLoad(entity, GatherEntry.getRequestId(nativeAd))
    }

    override fun onAdVideoStart(view: ATNativeAdView?) {}
    override fun onAdVideoEnd(view: ATNativeAdView?) {}
    override fun onAdVideoProgress(view: ATNativeAdView?, progress: Int) {}

    /**
     * 广告曝光回调
     */
    override fun onAdImpressed(view: ATNativeAdView, entity: ATAdInfo) {
        dispatchAdStart(entity, GatherEntry.getRequestId(nativeAd))
    }

    // --- ATNativeNetworkListener (素材拉取阶段) ---

    /**
     * 广告加载失败
     */
    override fun onNativeAdLoadFail(adError: AdError) {
        // A code that is not numeric is reported as 0.
        onLoadFailedCode(adError.code.toIntOrNull() ?: 0, adError.desc)
    }

    /**
     * 广告素材拉取成功回调
     */
    override fun onNativeAdLoaded() {
        // 获取缓存中的最新素材并注入监听
        nativeAd = atNative.nativeAd
        // nativeAd is replaced on every successful load, so listeners are attached to each new ad
        // object. If it is null, each safe call down to renderAdContainer is skipped.
        nativeAd?.setNativeEventListener(this)
        
        // 点击关闭按钮时分发关闭事件
        nativeAd?.setDislikeCallbackListener(object : ATNativeDislikeListener() {
            override fun onAdCloseButtonClick(p0: ATNativeAdView?, p1: ATAdInfo?) {
                onDismissed()
            }
        })

        // Rendering into adView here means doShow only has to prepare the already rendered view
        // and attach it.
        nativeAd?.renderAdContainer(adView, null)
        
        val info = atNative.checkAdStatus()
        // Success is reported last, after the listeners are set and the ad has been rendered.
        startRequest(info?.atTopAdInfo, GatherEntry.gather(nativeAd), GatherEntry.getRequestId(nativeAd))
    }
}
