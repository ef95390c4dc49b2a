/*
 * Loads ads for a numeric slot id by reading that slot's configuration from AdConfigStore,
 * requesting every entry of its priceAd waterfall concurrently through AdFlyweightCache, and
 * giving the highest-priced BaseAdWrapper to the listener. A single lazily created instance is
 * shared by all callers. The status checks merge the biddingAd, priceAd and bottomAd waterfalls
 * and ask the cache about the first entry only. preloadAds sends one cache request per entry, all
 * reporting to one ParallelAdListener sized to the list, while fetchAd turns the cache's callback
 * into a suspending call that loadAd awaits.
 */
package ad.timeout

import ad.loader.AdConfigStore
import ad.loader.LoadCallback
import ad.model.AdConfigBundle
import ad.model.AdInfo2
import app.ads.AdFlyweightCache
import app.ads.AdSlot2
import app.ads.AdWorkshopCache
import app.ads.AdInstance
import app.ads.BaseAdWrapper
import app.ads.platform.PlatformRegistry
import app.ads.stubTwo.DisplayUtils
import logging.AppLogger
import app.util2.StringTable.StringDecoder
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * 广告业务入口类
 * 职责:
 *   1. 业务层的广告门面(Facade)，屏蔽内部复杂度
 *   2. 管理广告拉取流程:
 *      - 调用 AdConfigStore 获取广告位配置
 *      - 为每个广告数据并发发起请求
 *      - 选出出价最高的广告
 */
class AdSlotLoader private constructor() {

    companion object {
        /**
         * SYNCHRONIZED mode makes the private constructor run at most once, even when several
         * threads call getInstance at the same moment.
         */
        private val instanceLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { AdSlotLoader() }

        @JvmStatic
        fun getInstance(): AdSlotLoader = instanceLazy.value
    }

    /**
     * 业务Android端对外的广告加载接口
     * -----
     * [slotId]: 广告位ID
     * [adWidth]: 广告宽度，默认0
     * [adHeight]: 广告高度，默认0
     * [listener] 广告请求的回调接口
     * -----
     * [scope] 协程作用域
     */
    fun loadAd(
        slotId: Int,
        adWidth: Int = 0,
        adHeight: Int = 0,
        listener: AdLoadListener? = null,
        scope: CoroutineScope = GlobalScope
    ) {
        AppLogger.withTag(StringDecoder.decode("", ""))
            .logWarning(StringDecoder.decode("", "") + slotId)
        // Every decision is made inside this callback, so nothing reaches the listener until the
        // config store answers; each listener call below is made on Dispatchers.Main.
        AdConfigStore.instance.load(object : LoadCallback {
            override fun onAdLoaded(adReq: AdConfigBundle?) {
                // A disabled display config fails the load before the bundle is even inspected.
                if (!DisplayUtils.getConfig().isEnabled()) {
                    scope.launch(Dispatchers.Main) {
                        listener?.onAdFailed()
                    }
                    return
                }
                if (adReq == null) {
                    scope.launch(Dispatchers.Main) {
                        listener?.onAdFailed()
                    }
                    return
                }
                
                // Takes the first slot in the bundle whose slotId matches; null entries are
                // skipped by the safe call, and no match leaves adSlots null.
                val adSlots = adReq.adList?.find { slot ->
                    slot?.slotId == slotId
                }
                // 仅使用 priceAd 的广告列表
                val waterfall = adSlots?.priceAd?.waterfall
                // A missing slot, a missing priceAd or a null waterfall all become an empty list,
                // which sends the load down the failure branch.
                val adDataList = waterfall
                    ?: mutableListOf()

                if (adDataList.isEmpty()) {
                    AppLogger.withTag(StringDecoder.decode("", ""))
                        .logError(slotId.toString() + StringDecoder.decode("", ""))
                    scope.launch(Dispatchers.Main) {
                        listener?.onAdFailed()
                    }
                } else {
                    scope.launch(Dispatchers.Main) {
                        // Each async inherits the Main context; because fetchAd suspends at once,
                        // all cache requests are issued before any result is awaited.
                        val jobs = adDataList.map { adData ->
                            async {
                                fetchAd(slotId, adWidth, adHeight, adData)
                            }
                        }
                        // Awaits in waterfall order and finishes only after every fetch has
                        // resumed, so one fetch whose callback never fires holds back the whole
                        // load.
                        val results = jobs.map { it.await() }
                        // Drops null results and any AdInstance that is not a BaseAdWrapper,
                        // because only wrappers expose getPrice.
                        val bannerAds = results.filterIsInstance<BaseAdWrapper>()
                        // Logs the configured price, found by matching the waterfall adId to the
                        // wrapper's platformAdId, next to the price the wrapper reports.
                        bannerAds.forEach { bannerAd ->
                            AppLogger.withTag(StringDecoder.decode("", ""))
                                .log(StringDecoder.decode("", "") + slotId + StringDecoder.decode("", "") + adDataList.find { it.adId == bannerAd.adInfo.platformAdId }?.price + StringDecoder.decode("", "") + bannerAd.getPrice())
                        }
                        // Picks the highest reported price. For example, prices 1.2, 3.5 and 2.0
                        // pick the 3.5 ad; on a tie, the earlier entry in waterfall order wins.
                        val maxCpmBannerAd = bannerAds.maxByOrNull { it.getPrice() }
                        if (maxCpmBannerAd != null) {
                            AppLogger.withTag(StringDecoder.decode("", ""))
                                .log(StringDecoder.decode("", "") + maxCpmBannerAd.adInfo.platformInfo?.platformId + StringDecoder.decode("", "") + adDataList.find { it.adId == maxCpmBannerAd.adInfo.platformAdId }?.price + StringDecoder.decode("", "") + maxCpmBannerAd.getPrice())
                            // Already on the Main dispatcher inside this launch, so the listener
                            // is called directly.
                            listener?.onAdLoaded(maxCpmBannerAd)
                        } else {
                            listener?.onAdFailed()
                        }
                    }
                }
            }
        })
    }

    /**
     * 判断指定广告位的首个广告是否已加载(尺寸为0)
     * [slotId] 广告位ID
     */
    fun hasAd(slotId: Int): Boolean {
        return hasAdWithSize(slotId, 0, 0)
    }

    /**
     * 判断指定广告位和尺寸的首个广告是否已加载
     * [slotId] 广告位ID
     * [adWidth] 广告宽度
     * [adHeight] 广告高度
     */
    fun hasAdWithSize(slotId: Int, adWidth: Int = 0, adHeight: Int = 0): Boolean {
        // An unknown slot yields null here, which leaves the merged list empty and makes the
        // method return false.
        val slot = AdConfigStore.instance.getSlot(slotId)
        // The merge order is bidding, then price, then bottom, so the first bidding ad, when one
        // exists, decides the answer.
        val allAds = mutableListOf<AdInfo2?>().apply {
            slot?.biddingAd?.waterfall?.let { addAll(it) }
            slot?.priceAd?.waterfall?.let { addAll(it) }
            slot?.bottomAd?.waterfall?.let { addAll(it) }
        }

        // 只检查列表中的第一个广告
        for (ad in allAds) {
            val adCacheKey = ad?.adId
            // Returning inside the loop means only the first element is checked; a null entry
            // passes a null key to the cache.
            return AdFlyweightCache.instance.isLoaded(adCacheKey,adWidth,adHeight)
        }

        return false
    }

    /**
     * 判断指定广告位的首个广告是否在缓存中(尺寸为0)
     * [slotId] 广告位ID
     */
    fun hasAdInRegistry(slotId: Int): Boolean {
        return hasAdInRegistryWithSize(slotId, 0, 0)
    }

    /**
     * 判断指定广告位和尺寸的首个广告是否在缓存中
     * [slotId] 广告位ID
     * [adWidth] 广告宽度
     * [adHeight] 广告高度
     */
    fun hasAdInRegistryWithSize(slotId: Int, adWidth: Int, adHeight: Int): Boolean {
        val slot = AdConfigStore.instance.getSlot(slotId)
        val allAds = mutableListOf<AdInfo2?>().apply {
            slot?.biddingAd?.waterfall?.let { addAll(it) }
            slot?.priceAd?.waterfall?.let { addAll(it) }
            slot?.bottomAd?.waterfall?.let { addAll(it) }
        }

        // 只检查列表中的第一个广告
        for (ad in allAds) {
            val adCacheKey = ad?.adId
            // Unlike hasAdWithSize, a request that is still loading also counts as present.
            return AdFlyweightCache.instance.isLoaded(adCacheKey,adWidth,adHeight) ||
                AdFlyweightCache.instance.isLoading(adCacheKey,adWidth,adHeight)
        }

        return false
    }

    /**
     * 迭代广告位下的所有广告列表
     * 并发向这些后端广告数据发起请求
     * [slotId] 广告位id
     * [parallelAdFlyweightCallback] 并发请求结果的回调
     */
    fun preloadAds(
        slotId: Int,
        adReqKey: Int,
        adDataList: MutableList<AdInfo2>,
        parallelAdFlyweightCallback: app.ads.AdLoadListener,
        adWidth: Int,
        adHeight: Int
    ) {
        // The helper is told how many requests to expect; an empty list issues no requests at all.
        val bidHelper = ParallelAdListener(parallelAdFlyweightCallback, adDataList.size)
        adDataList.forEach { adData ->
            val slot = AdSlot2(
                slotId = slotId,
                platformInfo = PlatformRegistry.getPlatform(adData.platformId),
                platformAdId = adData.adId,
                modelId = adData.model
            )
            // Every request in the loop shares the same bidHelper, so results are combined there
            // instead of reported to the caller one by one.
            AdFlyweightCache.instance.requestAd(slot,bidHelper,adWidth,adHeight)
        }
    }

    /** 业务Android端对外的广告加载接口*/
    fun requestAd(
        slotId: Int,
        adWidth: Int = 0,
        adHeight: Int = 0
    ) {
        AppLogger.withTag(StringDecoder.decode("", ""))
            .logWarning(StringDecoder.decode("", "") + slotId)
        // No listener is passed, so the caller cannot observe the result of this load.
        loadAd(slotId, adWidth, adHeight)
    }

    /**
     * 按指定宽高请求单个广告，挂起直到回调返回结果
     */
    private suspend fun fetchAd(
        slotId: Int,
        adWidth: Int,
        adHeight: Int,
        adData: AdInfo2?
    ): AdInstance? {
        // The coroutine resumes on the first onAdLoaded callback; a null adData still builds a
        // slot, with null platform, ad id and model.
        return suspendCoroutine { cont ->
            AppLogger.withTag(StringDecoder.decode("", ""))
                .log(StringDecoder.decode("", "") + slotId + StringDecoder.decode("", "") + adData)
            val create = AdSlot2(
                slotId = slotId,
                platformInfo = PlatformRegistry.getPlatform(adData?.platformId),
                platformAdId = adData?.adId,
                modelId = adData?.model
            )
            AdFlyweightCache.instance.requestAd(
                create, object : app.ads.AdLoadListener {
                    override fun onAdLoaded(flyweight: AdInstance?) {
                        if(flyweight is BaseAdWrapper){
                            AppLogger.withTag(StringDecoder.decode("", ""))
                                .log(StringDecoder.decode("", "") + slotId + StringDecoder.decode("", "") +
                                        adData?.model +
                                        StringDecoder.decode("", "") + flyweight.getPrice())
                        }else{
                            AppLogger.withTag(StringDecoder.decode("", ""))
                                .log(StringDecoder.decode("", "") + slotId + StringDecoder.decode("", "") +
                                        adData?.model
                                )
                        }
                        // Resumes with whatever the cache reported, including null, which loadAd
                        // then filters out.
                        cont.resume(flyweight)
                    }
                },adWidth,adHeight
            )
        }
    }

    /** 清除所有广告缓存*/
    fun clearAdCache() {
        AdWorkshopCache.preloadAds()
    }
}
