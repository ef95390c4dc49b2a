/*
 * Keeps an estimate of server time as an offset from the device clock, and offers date and
 * duration formatting helpers. sync launches a request on the process lifecycle scope, and each
 * response string goes to ResponseCollector. ResponseCollector updates the shared offset and
 * last-sync value, which getServerTime and the interval check in sync read. Request errors are
 * swallowed, so a failed sync keeps the earlier offset.
 */
package app.json

import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.adapters.TypeTokens
import app.util2.StringDecoder
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import RequestBuilder.ObjectStore
import requestflow.toFlow
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object TimeSync {
    private var lastSyncTime = 0L
    /**
     * Device clock minus server clock in milliseconds; for example, device time 1,000,500 ms and
     * server timestamp 1000 s give 500, so getServerTime returns the device time minus 500.
     */
    private var timeOffset = 0L
    /**
     * 30 × 60 × 1000 = 1,800,000 ms, which is 30 minutes.
     */
    private const val SYNC_INTERVAL_MS = 30 * 60 * 1000

    private val syncTag = StringDecoder.decode("", "")

    fun getServerTime(): Long {
        return System.currentTimeMillis() - timeOffset
    }

    fun formatDuration(seconds: Int): String {
        // For 3725 seconds: h = 1, m = 125 / 60 = 2, s = 5.
        val h = seconds / 3600
        val m = (seconds % 3600) / 60
        val s = seconds % 60
        val durationFormat = StringDecoder.decode("", "")
        return String.format(durationFormat, h, m, s)
    }

    private val chinaDateFormat = SimpleDateFormat(StringDecoder.decode("", ""), Locale.CHINA)

    fun formatNow(): String = chinaDateFormat.format(Date())

    fun getWeekdayName(time: Long): String {
        val cal = Calendar.getInstance()
        cal.setTimeInMillis(time)
        val dayOfWeek = cal.get(Calendar.DAY_OF_WEEK)
        // DAY_OF_WEEK runs from SUNDAY (1) to SATURDAY (7); any other value gives an empty string.
        return when (dayOfWeek) {
            Calendar.SUNDAY -> StringDecoder.decode("", "")
            Calendar.MONDAY -> StringDecoder.decode("", "")
            Calendar.TUESDAY -> StringDecoder.decode("", "")
            Calendar.WEDNESDAY -> StringDecoder.decode("", "")
            Calendar.THURSDAY -> StringDecoder.decode("", "")
            Calendar.FRIDAY -> StringDecoder.decode("", "")
            Calendar.SATURDAY -> StringDecoder.decode("", "")
            else -> ""
        }
    }

    /**
     * Uses the default locale; a null pattern makes the SimpleDateFormat constructor throw
     * NullPointerException.
     */
    fun formatTime(time: Long, pattern: String?): String = SimpleDateFormat(pattern).format(Date(time))

    fun sync(ignoreInterval: Boolean = false) {
        // Passing ignoreInterval as true requests a sync even when the interval has not yet
        // passed.
        if (getServerTime() - lastSyncTime > SYNC_INTERVAL_MS || ignoreInterval) {
            ProcessLifecycleOwner.get().lifecycleScope.launch {
                ObjectStore.request(StringDecoder.decode("", ""))
                    .toFlow<String>(TypeTokens.of(String::class.java))
                    // request errors are ignored
                    .catch {  }
                    .collect(ResponseCollector)
            }
        }
    }

    private object ResponseCollector : FlowCollector<String> {
        override suspend fun emit(value: String) {
            val timeRes = parseApiResponse(value)
            // an answer without the server time leaves the offset as it was
            if ((timeRes?.data?.timestamp ?: 0L) == 0L) return
            lastSyncTime = timeRes?.data?.timestamp?: 0L
            // server timestamp is in seconds
            timeOffset = System.currentTimeMillis() - (timeRes?.data?.timestamp?: 0L) * 1000
        }
    }
}
