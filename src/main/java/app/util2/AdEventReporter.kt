/*
 * Receives ad lifecycle callbacks through TrackListener and fans each event out to Analytics,
 * account eCPM reporting, reward dialogs and novice-task bookkeeping, choosing targets by model
 * and slot ids. Every callback except onAdShow and onAdEnd sends something to Analytics. Events
 * from models 300 and 400 (only 400 for rewards) also go through reportAction, which builds a
 * signed protobuf report and sends it on a coroutine in the process lifecycle scope. The only
 * state kept is the reportADPrice flag and a show counter stored in PreferenceStore.
 */
package app.util2

import android.app.Activity
import androidx.core.app.proto.Response
import androidx.core.app.proto.RewardAdReportDot
import androidx.lifecycle.ApplicationLifecycleObserver
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.account.AccountManager as Account
import app.ads.stubTwo.TrackListener
import logging.AppLogger
import ad.timeout.AdSlotLoader
import app.json.TimeSync
import app.manager.AdPreloader as Analytics
import ValraFen.ChannelHelper as AppInfo
import app.adapters.FlowRequestHelper
import app.adapters.TypeTokens
import app.report.ActionType
import app.request.DeviceParamsBuilder
import app.request.RequestSigner
import app.reward.dialog.FirstTaskManager
import app.reward.dialog.RewardDialogHelper
import app.prefs.PreferenceStore
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import org.json.JSONObject

class AdEventReporter : TrackListener {

    /**
     * Once true, reportFirst is skipped for later reward events, so it fires at most once per
     * instance unless outside code resets this public flag.
     */
    var reportADPrice: Boolean = false

    // Preference key for the show counter of model 300/400 ads
    val keyType = StringDecoder.decode("", "")

    override fun onAdShow(slotId: Int, modelId: Int, showActivity: Activity?) {
        // Only model 400 with a live Activity can open the reward dialog; the dialog also needs
        // isShowable to pass.
        if (modelId == 400 && showActivity != null) {
            if (RewardDialogHelper.isShowable(showActivity)) {
                RewardDialogHelper.show(showActivity, slotId)
            }
        }
    }

    override fun onAdClosed(
        uuid: String,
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
        requestId: String
    ) {
        // The close callback is recorded in Analytics under ActionType.SHOW, with the caller's
        // result and timeLength passed through unchanged.
        Analytics.report(
            ActionType.SHOW, uuid, slotId, modelId, platformId, adId, waterfallPlatformId,
            waterfallId, price, result, timeLength, requestId
        )

        if (modelId == 300 || modelId == 400) {
            // The counter is read and then written back as two separate calls, not atomically; an
            // absent key reads as 0 and is stored as 1, while a stored 3 becomes 4.
            val showCount = PreferenceStore.getInstance().getInt(keyType, 0)
            PreferenceStore.getInstance().putInt(keyType, showCount + 1)
            reportAction(
                ActionType.SHOW, uuid, slotId, platformId, adId, waterfallPlatformId, waterfallId, price.toLong(), result,
                timeLength
            )
            // Novice users get the next ad requested at once: model 400 asks for 2000, and model
            // 300 asks for 1030.
            if (FirstTaskManager.isNovice()) {
                if (modelId == 400) {
                    AdSlotLoader.getInstance().requestAd(2000)
                } else {
                    AdSlotLoader.getInstance().requestAd(1030)
                }
            }
        }

        if (modelId == 100 || modelId == 400) {
            Account.reportEcpm(price)
        }

        // getChannel is called once for each of the two comparisons; the dialog opens only for
        // slot 1022 on a matching channel.
        if (slotId == 1022 && (AppInfo.getChannel() == StringDecoder.decode("", "")
                    || AppInfo.getChannel() == StringDecoder.decode("", ""))
        ) {
            // showActivity may be null here, because this branch does not check it.
            RewardDialogHelper.showForSlot(showActivity, slotId)
        }
    }

    override fun onAdComplete(
        uuid: String,
        slotId: Int,
        modelId: Int,
        platformId: Int,
        adId: String,
        waterfallPlatformId: Int,
        waterfallId: String,
        price: Int,
        timeLength: Long,
        requestId: String
    ) {
        // The log line joins the slot and request ids between two decoded labels.
        AppLogger.log(
            StringDecoder.decode("", "") + slotId
                    + StringDecoder.decode("", "")
                    + requestId
        )
        // Completion is recorded as ActionType.CLOSE with result fixed at 1.
        Analytics.report(
            ActionType.CLOSE, uuid, slotId, modelId, platformId, adId,
            waterfallPlatformId, waterfallId, price, 1, timeLength, requestId
        )
    }

    override fun onAdReward(
        uuid: String,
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
        requestId: String
    ) {
        // Reward events are recorded as ActionType.LOADED.
        Analytics.report(
            ActionType.LOADED, uuid, slotId, modelId, platformId,
            adId, waterfallPlatformId, waterfallId, price, result, timeLength, requestId
        )

        if (!contentMap.isNullOrEmpty()) {
            // Each key is stringified with toString, so map {1 to "a"} becomes {"1":"a"}; if two
            // keys give the same string, the later entry overwrites the earlier one.
            val jsonReportObj = JSONObject()
            for ((key, value) in contentMap) {
                jsonReportObj.put(key.toString(), value)
            }
            val jsonReportObjStr: String = jsonReportObj.toString()
            Analytics.reportLoadedContent(
                uuid,
                slotId,
                modelId, platformId, adId, waterfallPlatformId, waterfallId, price, modelId, jsonReportObjStr
            )
        }

        if (modelId == 400) {
            reportAction(
                ActionType.LOADED, uuid, slotId, platformId, adId, waterfallPlatformId, waterfallId, price.toLong(),
                result, timeLength
            )
        }

        // Any of the four models reports eCPM on reward, and only the first such reward also
        // reaches Analytics.reportFirst.
        if (modelId == 100 || modelId == 200 || modelId == 300 || modelId == 400) {
            Account.reportEcpm(price)

            if (!reportADPrice) {
                reportADPrice = true
                Analytics.reportFirst(slotId, platformId, adId, price)
            }
        }
        // Slots 1010 and 1012 both save an ad record, but only slot 1010 also logs the price and
        // passes it to setStatus.
        if (slotId == 1010 || slotId == 1012) {
            FirstTaskManager.saveAdRecord(uuid, slotId, platformId, adId, price)
        }
        if (slotId == 1010) {
            AppLogger.withTag(StringDecoder.decode("", ""))
                .log(StringDecoder.decode("", "") + price)
            FirstTaskManager.setStatus(price)
        }
    }

    override fun onAdBid(
        uuid: String,
        slotId: Int,
        modelId: Int,
        platformId: Int,
        adId: String,
        waterfallPlatformId: Int,
        waterfallId: String,
        price: Int
    ) {
        AppLogger.log("" + "" + uuid + "" + "" + adId + "" + "" + waterfallId)
        // A bid has no result, duration or request id of its own, so the report uses 1, 0L and an
        // empty request id.
        Analytics.report(
            ActionType.LOAD, uuid, slotId, modelId, platformId, adId, waterfallPlatformId,
            waterfallId, price, 1, 0L, ""
        )
        if (modelId == 300 || modelId == 400) {
            reportAction(ActionType.LOAD, uuid, slotId, platformId, adId, waterfallPlatformId, waterfallId, price.toLong(), 1, 0L)
        }
    }

    override fun onAdClick(
        uuid: String,
        slotId: Int,
        modelId: Int,
        platformId: Int,
        adId: String,
        waterfallPlatformId: Int,
        waterfallId: String,
        price: Int,
        timeLength: Long,
        requestId: String
    ) {
        // The flag is cleared before the click is reported, so it is already false when
        // Analytics.report runs.
        ApplicationLifecycleObserver.SINGLETON.canChangeIcon = false
        Analytics.report(
            ActionType.CLICK, uuid, slotId, modelId, platformId, adId, waterfallPlatformId,
            waterfallId, price, 1, timeLength, requestId
        )
        if (modelId == 300 || modelId == 400) {
            reportAction(
                ActionType.CLICK, uuid, slotId, platformId, adId, waterfallPlatformId, waterfallId, price.toLong(), 1,
                timeLength
            )
        }
    }

    override fun onAdEnd(
        uuid: String,
        slotId: Int,
        modelId: Int,
        platformId: Int,
        adId: String,
        waterfallPlatformId: Int,
        waterfallId: String,
        price: Int,
        result: Int,
        timeLength: Long
    ) {
        // The end callback only logs; it sends no report.
        AppLogger.log("" + "" + uuid + "" + "" + adId + "" + "" + waterfallId)
    }

    override fun onAdStatus(
        uuid: String, slotId: Int, modelId: Int, platformId: Int, platformAdId: String, price: Int,
        code0: Int, code1: Int
    ) {
        // The two status codes are forwarded unchanged as an error report.
        Analytics.reportError(uuid, slotId, modelId, platformId, platformAdId, price, code0, code1)
    }

    /**
     * The call returns immediately, and the network work runs later in a coroutine. Here
     * waterfallId is the numeric waterfall platform id and wfId is the string waterfall id,
     * matching the argument order used by the callers.
     */
    fun reportAction(
        actionType: ActionType,
        uuid: String,
        slotId: Int,
        platformId: Int,
        adId: String,
        waterfallId: Int,
        wfId: String,
        price: Long,
        result: Int,
        timeLength: Long
    ) {
        // The process-wide lifecycle scope is used, so the report is not tied to whichever
        // Activity raised the event.
        ProcessLifecycleOwner.get().lifecycleScope.launch {
            // The timestamp is server time in milliseconds, divided by 1000 with integer division
            // into whole seconds: 12_345_678 ms becomes 12_345.
            val request = RewardAdReportDot.TaskReportDotRequest.newBuilder()
                .setCommon(DeviceParamsBuilder.buildCommonParams())
                .setTs(TimeSync.getServerTime() / 1000)
                .setUuid(uuid)
                .setActtype(actionType.typeCode)
                .setSlotid(slotId)
                .setPfid(platformId)
                .setPfadid(adId)
                .setWfid(waterfallId)
                .setWfadid(wfId)
                .setPr(price)
                .setResult(result)
                .setTl(timeLength)
                .build()

            // The protobuf request is wrapped and signed under a decoded name before it is sent.
            val commonRequest = RequestSigner.signedRequest(
                StringDecoder.decode("", ""),
                request
            )
            val responseType = TypeTokens.of(Response.CommonResponse::class.java)

            // The same response type token is passed twice. Errors from the flow are caught by an
            // empty handler, so a failed report ends quietly without rethrowing.
            val flow = FlowRequestHelper.executeRequest(
                "",
                "",
                responseType,
                commonRequest,
                responseType
            )
                .catch { }

            // Collecting runs the request flow to completion, and each emitted response is
            // discarded.
            flow.collect {}
        }
    }
}
