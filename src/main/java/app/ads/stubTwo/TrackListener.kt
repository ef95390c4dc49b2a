package app.ads.stubTwo

import android.app.Activity

interface TrackListener {

    /**
     * 广告展示埋点
     *
     * @param slotId 广告单元 ID
     * @param modelId 广告类型
     * @param showActivity 广告展示所在的Activty
     */
    fun onAdShow(slotId: Int, modelId: Int, showActivity: Activity?)


    /**
     * 广告cancal埋点
     *
     * @param uuid 广告请求 UUID
     * @param slotId 广告单元 ID
     * @param modelId 广告类型
     * @param platformId 广告平台 ID
     * @param adId 广告平台广告位 ID
     * @param waterfallPlatformId 对应的抽屉平台 ID
     * @param waterfallId 对应抽屉平台广告位 ID
     * @param price 价格
     * @param result  广告关闭类型
     * @param timeLength  时长
     * @param activityTime  Activity 时间
     * @param  showActivity 广告展示所在的Activty
     * @param requestId 请求 ID
     */
    fun onAdClosed(uuid: String,
                   slotId: Int,
                   modelId: Int,
                   platformId: Int,
                   adId: String,
                   waterfallPlatformId: Int,
                   waterfallId: String,
                   price: Int,
                   result: Int,
                   timeLength: Long,
                   activityTime: Long,
                   showActivity: Activity?,
                   requestId: String)


    /**
     * 广告点击埋点
     *
     * @param uuid 广告请求 UUID
     * @param slotId 广告单元 ID
     * @param modelId 广告类型
     * @param platformId 广告平台 ID
     * @param adId 广告平台广告位 ID
     * @param waterfallPlatformId 对应的抽屉平台 ID
     * @param waterfallId 对应抽屉平台广告位 ID
     * @param price 价格
     * @param timeLength 时长
     * @param requestId 请求 ID
     */
    fun onAdClick(uuid: String,
                  slotId: Int,
                  modelId: Int,
                  platformId: Int,
                  adId: String,
                  waterfallPlatformId: Int,
                  waterfallId: String,
                  price: Int,
                  timeLength: Long,
                  requestId: String)


    /**
     * 广告奖励或者激励埋点
     *
     * @param uuid 广告请求 UUID
     * @param slotId 广告单元 ID
     * @param modelId 广告类型
     * @param platformId 广告平台 ID
     * @param adId 广告平台广告位 ID
     * @param waterfallPlatformId 对应的抽屉平台 ID
     * @param waterfallId 对应抽屉平台广告位 ID
     * @param price 价格
     * @param result 激励类型
     * @param timeLength 时长
     * @param contentMap 奖励领取提交的载荷
     * @param requestId 请求 ID
     */
    fun onAdReward(uuid: String,
                   slotId: Int,
                   modelId: Int,
                   platformId: Int,
                   adId: String,
                   waterfallPlatformId: Int,
                   waterfallId: String,
                   price: Int,
                   result: Int,
                   timeLength: Long,
                   contentMap: Map<*, *>?,
                   requestId: String)


    /**
     * 广告竞价结果埋点
     *
     * @param uuid 广告请求 UUID
     * @param slotId 广告单元 ID
     * @param modelId 广告类型
     * @param platformId 广告平台 ID
     * @param adId 广告平台广告位 ID
     * @param waterfallPlatformId 对应的抽屉平台 ID
     * @param waterfallId 对应抽屉平台广告位 ID
     * @param price 价格
     */
    fun onAdBid(uuid: String,
                slotId: Int,
                modelId: Int,
                platformId: Int,
                adId: String,
                waterfallPlatformId: Int,
                waterfallId: String,
                price: Int)


    /**
     * 视频广告播放完成埋点
     *
     * @param uuid 广告请求 UUID
     * @param slotId 广告单元 ID
     * @param modelId 广告类型
     * @param platformId 广告平台 ID
     * @param adId 广告平台广告位 ID
     * @param waterfallPlatformId 对应的抽屉平台 ID
     * @param waterfallId 对应抽屉平台广告位 ID
     * @param price 价格
     * @param timeLength 视频广告播放时长
     * @param requestId 请求 ID
     */
    fun onAdComplete(uuid: String,
                     slotId: Int,
                     modelId: Int,
                     platformId: Int,
                     adId: String,
                     waterfallPlatformId: Int,
                     waterfallId: String,
                     price: Int,
                     timeLength: Long,
                     requestId: String)


    /**
     * Splash更好的展示数据埋点
     *
     * @param uuid 广告请求 UUID
     * @param slotId 广告单元 ID
     * @param modelId 广告类型
     * @param platformId 广告平台 ID
     * @param adId 广告平台广告位 ID
     * @param waterfallPlatformId 对应的抽屉平台 ID
     * @param waterfallId 对应抽屉平台广告位 ID
     * @param price 价格
     * @param result 闪屏广告状态
     * @param timeLength 闪屏时间
     */
    fun onAdEnd(uuid: String,
                slotId: Int,
                modelId: Int,
                platformId: Int,
                adId: String,
                waterfallPlatformId: Int,
                waterfallId: String,
                price: Int,
                result: Int,
                timeLength: Long)

    /**
     * 开屏广告加载的反馈
     * @param uuid 广告请求 UUID
     * @param slotId 广告单元 ID
     * @param modelId 广告类型
     * @param platformId 广告平台 ID
     * @param platformAdId 广告平台广告位 ID
     * @param price 价格
     */
    fun onAdStatus(uuid: String,
                   slotId: Int,
                   modelId: Int,
                   platformId: Int,
                   platformAdId: String,
                   price: Int,
                   code0: Int,
                   code1: Int)
}
