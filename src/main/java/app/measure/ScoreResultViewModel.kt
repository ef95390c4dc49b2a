/*
 * Holds a state flow of score results and runs its work in viewModelScope coroutines on the IO
 * dispatcher, where it either reports how many entries a preference store holds or stamps a
 * ScoreResult with the current time and optionally reports it as JSON. Each method returns before
 * its coroutine finishes, so callers cannot rely on sr.time being set right after the call.
 */
package app.measure

import android.app.Application
import androidx.lifecycle.viewModelScope
import app.adapters.StringResourceViewModel
import app.encoding.JsonUtils
import app.pool.report
import app.prefs.PreferenceStore
import app.util2.StringDecoder
import com.bw.ui_measure.data.ScoreResult
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * 成绩结果视图模型。
 *
 * 管理测评结束后展示的成绩结果。
 */
class ScoreResultViewModel(context: Application) : StringResourceViewModel(context) {

    companion object {
        @JvmField
        val PREFIX = StringDecoder.decode("", "")

        @JvmField
        val TAG = StringDecoder.decode("", "")
    }

    /** 成绩结果列表的状态流 */
    val scores = MutableStateFlow(ArrayList<ScoreResult>())

    /**
     * 从存储读取全部记录并上报记录数量。
     */
    fun logScoreCount() {
        viewModelScope.launch(Dispatchers.IO) {
            // The store read runs off the main thread because the coroutine was launched on
            // Dispatchers.IO.
            val store = PreferenceStore.get(StringDecoder.decode("", ""))
            val allData = store.all()
            // The count is appended to the decoded prefix as text, so 3 entries add "3".
            report(StringDecoder.decode("", "") + allData.size)
        }
    }

    /**
     * 打上测评完成时间戳。
     *
     * 记录当前系统时间到成绩结果中。
     *
     * @param sr 成绩结果
     */
    fun stampResultTime(sr: ScoreResult) {
        viewModelScope.launch(Dispatchers.IO) {
            // A new formatter is built on each call because SimpleDateFormat is not thread-safe
            // and IO threads may run calls at the same time. Locale.CHINA fixes the output
            // regardless of the device locale, and format accepts the millisecond Long as a
            // Number.
            sr.time = SimpleDateFormat(StringDecoder.decode("", ""), Locale.CHINA)
                .format(System.currentTimeMillis())
        }
    }

    /**
     * 打上测评完成时间戳并记录测评数据。
     *
     * 记录当前系统时间到成绩结果中，同时输出 JSON 格式的测评数据。
     *
     * @param sr 成绩结果
     */
    fun stampAndLogResult(sr: ScoreResult) {
        viewModelScope.launch(Dispatchers.IO) {
            sr.time = SimpleDateFormat(StringDecoder.decode("", ""), Locale.CHINA)
                .format(System.currentTimeMillis())

            // Serializing after the stamp is set means the reported JSON already contains the new
            // time.
            val json = JsonUtils.toJson(sr)
            report(StringDecoder.decode("", "") + json + " ")
        }
    }
}
