/*
 * Reports ad-reward task events to a server and passes the server's answer on to the rest of the
 * app. On construction it asks the server for the first-task status and caches it as a boolean
 * preference, which isReady reads back. submitTask hands the ad event fields to reportRewardTask,
 * which sends a signed protobuf request and posts a TaskInfo with the response code and reward
 * amount on the event bus. preReport sends a similar signed request and drops the response. All
 * network work runs in GlobalScope coroutines, so every method returns at once and request errors
 * are swallowed by the empty catch.
 */
package FentaZa

import app.prefs.PreferenceStore
import app.account.AccountManager as UserInfo
import eventbus.EventBus
import eventbus.EventBusProvider
import app.adapters.FlowRequestHelper
import app.adapters.TypeTokens
import app.json.TimeSync
import app.request.DeviceParamsBuilder
import app.request.RequestSigner
import app.task.TaskManager
import app.util2.StringDecoder
import androidx.core.app.proto.FirstTask
import androidx.core.app.proto.Response
import androidx.core.app.proto.RewardAmount
import androidx.core.app.proto.RewardAmountPre
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class TaskReporter : TaskManager {
    // preference key under which the first-task status is cached
    private val taskKey= StringDecoder.decode("","")

    /**
     * The status fetch starts as soon as an instance exists; until it stores a value, isReady
     * returns its default of true.
     */
    init {
        fetchFirstTaskStatus()
    }

    override fun getPriority(): Float {
        return 10000f
    }

    /**
     * A null AdEvent makes every forwarded field null, and reportRewardTask then substitutes 0 or
     * an empty string for each of them.
     */
    override fun submitTask(taskPosition: String, serverTaskParams: AdEvent?) {
        reportRewardTask(serverTaskParams?.uuid,
            taskPosition,
            serverTaskParams?.slotId,
            serverTaskParams?.platformId,
            serverTaskParams?.adId,
            serverTaskParams?.price,
            serverTaskParams?.adActivityTime)
    }

    override fun isReady(): Boolean {
        // The default of true also applies when the fetch failed, returned a non-200 code or could
        // not be parsed.
        return PreferenceStore.getInstance().getBoolean(taskKey,true)
    }

    override fun setActive(active: Boolean, serverTaskParams: AdEvent?) {}
    fun fetchFirstTaskStatus() {
        val req = FirstTask.GetFirstTaskStatusReq.newBuilder().setCommon(DeviceParamsBuilder.buildCommonParams()).build()
        GlobalScope.launch {
            val call =RequestSigner.signedRequest(StringDecoder.decode("",""), req)
            val type = TypeTokens.of(Response.CommonResponse::class.java)
            FlowRequestHelper.executeRequest("","", type, call, type)
                .catch { } // ignore
                .collect { response ->
                    if (response.getCode() == 200) {
                        // A payload that cannot be parsed ends this collect step without writing,
                        // so the previously cached status stays in place.
                        val resp = runCatching { FirstTask.GetFirstTaskStatusResp.parseFrom(response.getData().getValue().toByteArray()) }.getOrNull() ?: return@collect
                        val prefs = PreferenceStore.getInstance()
                        // Only a status of exactly 1 stores true; 0 or any other value stores
                        // false.
                        prefs.putBoolean(taskKey, resp.getStatus()==1)
                    }
                }
        }
    }

    fun reportRewardTask(
        uuid: String?, taskNo: String?, slotid: Int?, pfid: Int?, pfadid: String?,
        pr: Long?, tst: Long?
    ) {
        GlobalScope.launch {
            // The timestamp is the server time integer-divided by 1000, so 12345 becomes 12.
            val builder = RewardAmount.TaskReportRequest.newBuilder()
                .setCommon(DeviceParamsBuilder.buildCommonParams())
                .setTs(TimeSync.getServerTime() / 1000)
            val userInfo = UserInfo
            // Null arguments become 0 or an empty string here, so these fields are always set;
            // taskNo is passed through as given.
            val req = builder.setUuid(uuid?:"")
                .setSlotid(slotid?:0)
                .setPfid(pfid?:0)
                .setPfadid(pfadid?:"")
                .setPr(pr ?: 0)
                .setTaskNo(taskNo)
                .setOpenId(userInfo.userInfo.value?.openid?:"")
                .setTst(tst?:0)
                .build()
            val call = RequestSigner.signedRequest(StringDecoder.decode("",""), req)
            val type = TypeTokens.of(Response.CommonResponse::class.java)
            FlowRequestHelper.executeRequest("","", type, call, type)
                .catch { } // ignore
                .collect{ response ->
                    var amount = 0L
                    try {
                        val resp = RewardAmount.RewardAmountResponse.parseFrom(response.getData().getValue().toByteArray())
                        // Only the first reward entry is used; an empty list or a parse error
                        // throws, and the catch leaves amount at 0.
                        amount = resp.getRdList()[0].getAmount()
                    } catch (ex: Exception) {
                        amount = 0L
                    }
                    // A TaskInfo is posted for every response that reaches collect, whatever its
                    // code, so listeners have to check the code themselves.
                    val info = TaskInfo(response.getCode(), taskNo ?: "", amount.toInt())
                    EventBusProvider.get(EventBus::class.java)
                        .post(TaskInfo::class.java.name, info, 0L)
                }
        }
    }

    /**
     * Unlike reportRewardTask, slotid and pfid are required here, and pfadid is passed through
     * without an empty-string default.
     */
    fun preReport(taskNo: String?, slotid: Int, pfid: Int, pfadid: String?, pr: Long?) {
        GlobalScope.launch {
            val builder = RewardAmountPre.TaskReportPreRequest.newBuilder()
                .setCommon(DeviceParamsBuilder.buildCommonParams())
                .setSlotid(slotid)
                .setPfid(pfid)
                .setPfadid(pfadid)
                .setPr(pr ?: 0)
                .setTaskNo(taskNo)
                .setOpenId(
                    UserInfo.userInfo.value?.openid ?: ""
                )
            val req = builder.build()
            val call = RequestSigner.signedRequest(StringDecoder.decode("",""), req)
            val type = TypeTokens.of(Response.CommonResponse::class.java)
            // The empty collect still has to run, because a Flow sends nothing until it is
            // collected.
            FlowRequestHelper.executeRequest("","", type, call, type)
                .catch { } // ignore
                .collect { }
        }
    }

}
