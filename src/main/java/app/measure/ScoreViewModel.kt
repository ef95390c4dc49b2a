/*
 * Uploads a photo, given as a Bitmap or a file path, through PhotoUploader on the IO dispatcher,
 * turns the returned JSON into a ScoreResult chosen by photoType, and passes that result to a
 * callback on the main thread. Both score methods share parseResponse, which builds either a text
 * result (resultType 1) or a list of name/score pairs (resultType 2). Coroutines run in
 * viewModelScope, so they are cancelled with the view model and the callback may then never run.
 * cleanupThen follows the same IO-then-Main pattern around a token refresh.
 */
package app.measure

import android.app.Application
import android.graphics.Bitmap

import androidx.lifecycle.viewModelScope

import app.adapters.StringResourceViewModel
import app.encoding.JsonUtils
import app.encoding.PhotoUploader
import app.util2.StringTable

import com.bw.ui_measure.data.BdyResult
import com.bw.ui_measure.data.Currency
import com.bw.ui_measure.data.Landmark
import com.bw.ui_measure.data.Logo
import com.bw.ui_measure.data.NameScore
import com.bw.ui_measure.data.ScoreResult
import com.bw.ui_measure.data.TextRet

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.json.JSONObject

class ScoreViewModel(application: Application) : StringResourceViewModel(application) {

    /**
     * 获取 Bitmap 的评分（后台线程执行，主线程回调）
     */
    fun scoreBitmap(photoType: Int, accessToken: String, bitmap: Bitmap, onDone: (ScoreResult) -> Unit) {
        // Upload and parsing run on Dispatchers.IO, and only the callback switches to Main, so
        // onDone can touch UI state.
        viewModelScope.launch(Dispatchers.IO) {
            val json = PhotoUploader.uploadBitmap(photoType, accessToken, bitmap)
            val result = parseResponse(json, photoType)
            withContext(Dispatchers.Main) {
                onDone(result)
            }
        }
    }

    /**
     * 获取文件路径的评分（后台线程执行，主线程回调）
     */
    fun scoreFile(photoType: Int, accessToken: String, filePath: String, onDone: (ScoreResult) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            val json = PhotoUploader.uploadFile(photoType, accessToken, filePath)
            val result = parseResponse(json, photoType)
            // filePath is set after parsing, so the result carries it whether or not parsing
            // succeeded.
            result.filePath = filePath  // 在结果中保存文件路径
            withContext(Dispatchers.Main) {
                onDone(result)
            }
        }
    }

    /**
     * 按 photoType 解析 JSON 响应；解析失败时返回默认结果
     */
    private fun parseResponse(json: String, photoType: Int): ScoreResult {
        // sr starts as a default ScoreResult and is returned unchanged when a branch finds no
        // data, when photoType matches no branch, or when parsing throws.
        val sr = ScoreResult()
        try {
            val obj = JSONObject(json)
            when (photoType) {
                3 -> {
                    // The branch parses only when the raw object holds the key that
                    // StringTable.decode returns; otherwise sr stays at its default.
                    if (obj.has(StringTable.decode("", ""))) {
                        val textRet = JsonUtils.fromJson(json, TextRet::class.java)
                        if (textRet.words_result.isNotEmpty()) {
                            val sb = StringBuilder()
                            // Each words entry is followed by a newline, so entries "a" and "b"
                            // give "a\nb\n".
                            for (item in textRet.words_result) {
                                sb.append(item.words)
                                sb.append("\n")
                            }
                            sr.text = sb.toString()
                            sr.resultType = 1
                        }
                    }
                }
                // Types 4, 5 and 7 share the BdyResult shape, and each item's name and score
                // become one NameScore.
                4, 5, 7 -> {
                    if (obj.has(StringTable.decode("", ""))) {
                        val br = JsonUtils.fromJson(json, BdyResult::class.java)
                        if (br.result.isNotEmpty()) {
                            for (info in br.result) {
                                sr.list.add(NameScore(info.name, info.score))
                            }
                            sr.resultType = 2
                        }
                    }
                }
                6 -> {
                    if (obj.has(StringTable.decode("", ""))) {
                        val logo = JsonUtils.fromJson(json, Logo::class.java)
                        if (logo.result.isNotEmpty()) {
                            for (info in logo.result) {
                                // Logo entries put their probability into the score slot of
                                // NameScore.
                                sr.list.add(NameScore(info.name, info.probability))
                            }
                            sr.resultType = 2
                        }
                    }
                }
                8 -> {
                    if (obj.has(StringTable.decode("", ""))) {
                        val lm = JsonUtils.fromJson(json, Landmark::class.java)
                        // An empty landmark string leaves resultType and text at their defaults.
                        if (lm.result.landmark.isNotEmpty()) {
                            sr.text = lm.result.landmark
                            sr.resultType = 1
                        }
                    }
                }
                9 -> {
                    if (obj.has(StringTable.decode("", ""))) {
                        val cur = JsonUtils.fromJson(json, Currency::class.java)
                        if (cur.result.currencyName.isNotEmpty()) {
                            val sb = StringBuilder()
                            sb.append(cur.result.currencyName)
                            sb.append("\n")
                            // With hasdetail 1 the text has four lines: name, code, year and
                            // denomination. Otherwise it is only the name plus a trailing newline.
                            if (cur.result.hasdetail == 1) {
                                sb.append(cur.result.currencyCode)
                                sb.append("\n")
                                sb.append(cur.result.year)
                                sb.append("\n")
                                sb.append(cur.result.currencyDenomination)
                            }
                            sr.text = sb.toString()
                            sr.resultType = 1
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return sr
    }

    /**
     * 在后台线程执行，完成后在主线程回调
     */
    fun cleanupThen(onDone: () -> Unit = {}) {
        // refreshToken runs off the main thread, and onDone is invoked on Main after it returns.
        // The default no-op lets callers just trigger the refresh.
        viewModelScope.launch(Dispatchers.IO) {
            PhotoUploader.refreshToken()
            withContext(Dispatchers.Main) {
                onDone()
            }
        }
    }
}
