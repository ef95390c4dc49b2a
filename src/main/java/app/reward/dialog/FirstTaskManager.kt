/*
 * Stores first-task status, a novice flag and a first-task-done flag in PreferenceStore, plus an
 * in-memory session flag. Keys come from StringTable. fetchFirstTaskStatus sets the novice flag
 * from a signed server request in a coroutine, so isNovice and isReady show the server's answer
 * only after that request finishes. saveAdRecord writes one AdImpression as JSON, and
 * loadCachedData reads it back through fromJson.
 */
package app.reward.dialog

import androidx.core.app.proto.FirstTask
import androidx.core.app.proto.Response
import app.adapters.FlowRequestHelper
import app.adapters.TypeTokens
import app.prefs.PreferenceStore
import app.request.RequestSigner
import app.request.DeviceParamsBuilder
import app.util2.StringTable
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import org.json.JSONException

object FirstTaskManager {
    private val statusKey = StringTable.decode("", "")
    private val noviceKey = StringTable.decode("", "")
    private val firstTaskDoneKey = StringTable.decode("", "")
    /**
     * Kept only in memory, so it is false again on every process start.
     */
    var sessionActive = false

    val instance: FirstTaskManager
        get() = this

    fun getStatus(): Int =
        PreferenceStore.getInstance().getInt(statusKey, 0)

    fun setStatus(value: Int) {
        PreferenceStore.getInstance().putInt(statusKey, value)
    }

    fun loadCachedData(): AdImpression? {
        val prefs = PreferenceStore.getInstance()
        val key = StringTable.decode("", "")
        return fromJson(prefs.getString(key, ""))
    }

    fun isNovice(): Boolean =
        PreferenceStore.getInstance().getBoolean(noviceKey, true)

    /**
     * Like isNovice, this is true when nothing is stored, so it stays true until
     * resetFirstTaskDone writes false.
     */
    fun isFirstTaskDone(): Boolean =
        PreferenceStore.getInstance().getBoolean(firstTaskDoneKey, true)

    /**
     * Only a server status of exactly 1 stores true; 0, 2 or any other value stores false.
     */
    private fun setNoviceValue(serverNoviceValue: Int) {
        PreferenceStore.getInstance().putBoolean(noviceKey, serverNoviceValue == 1)
    }

    fun resetFirstTaskDone() {
        PreferenceStore.getInstance().putBoolean(firstTaskDoneKey, false)
    }

    /**
     * The comparison is strict: 2501 passes and 2500 fails, and an unset status reads as 0.
     */
    fun isAboveThreshold(): Boolean = getStatus() > 2500

    fun isReady(): Boolean = isNovice() && isFirstTaskDone()

    fun isSessionActive(): Boolean = sessionActive

    fun clearSessionActive() {
        sessionActive = false
    }

    fun markSessionActive() {
        sessionActive = true
    }

    /**
     * Adds one "0" for each value in 1..length, so 3 gives "000"; a length of zero or less gives
     * an empty string.
     */
    fun zeroPad(length: Int): String =
        (1..length).joinToString("") { "0" }

    /** Stores the ad record only if none has been cached yet. */
    @Throws(JSONException::class)
    fun saveAdRecord(uuid: String, slotId: Int, platformId: Int, adId: String, price: Int) {
        val prefs = PreferenceStore.getInstance()
        val cacheKey = StringTable.decode("", "")
        // Any existing entry under this key blocks the write, whatever that entry holds.
        if (!prefs.contains(cacheKey)) {
            prefs.putString(
                cacheKey,
                AdImpression(uuid, slotId, platformId, adId, price).toJson().toString()
            )
        }
    }

    /** Asks the server for the first-task status and stores it as the novice flag; errors are ignored. */
    fun fetchFirstTaskStatus() {
        val req = FirstTask.GetFirstTaskStatusReq.newBuilder()
            .setCommon(DeviceParamsBuilder.buildCommonParams())
            .build()

        // The method returns before the request runs, so callers can't wait for the flag to
        // update.
        GlobalScope.launch {
            val request = RequestSigner.signedRequest(StringTable.decode("", ""), req)
            val type = TypeTokens.of(Response.CommonResponse::class.java)
            FlowRequestHelper.executeRequest("", "", type, request, type)
                .catch { }
                .collect { response ->
                    if (response.code == 200) {
                        val resp = runCatching { FirstTask.GetFirstTaskStatusResp.parseFrom(
                            response.data.value.toByteArray()
                        ) }.getOrNull() ?: return@collect
                        setNoviceValue(resp.status)
                    }
                }
        }
    }
}
