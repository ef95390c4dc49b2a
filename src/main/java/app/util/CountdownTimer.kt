/*
 * Provides time helpers: a clock-string formatter, a seconds-to-H:M:S formatter, and two
 * second-based loops built on kotlinx flows. startCountdown wraps its loop in lifecycle callbacks,
 * launches it in the caller's scope and returns the Job so the caller can cancel it. tickerFlow
 * returns its flow unlaunched for the caller to collect. In both loops -1 means run until
 * cancelled.
 */
package app.util

import logging.AppLogger
import app.text.TextUtil
import app.util2.StringDecoder
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart

/**
 * 倒计时工具类 - 管理倒计时相关的通用功能
 */
object CountdownTimer {
    /**
     * A single formatter whose pattern comes from StringDecoder, shared by every call to
     * currentTimeString.
     */
    @JvmField
    val timeFormat = SimpleDateFormat(StringDecoder.decode("", ""), Locale.CHINA)
    
    /**
     * 获取当前时间字符串
     */
    fun currentTimeString(): String {
        // Formats the current wall-clock time, logs it under a decoded tag and returns the same
        // string.
        val t = timeFormat.format(System.currentTimeMillis())
        AppLogger.withTag(StringDecoder.decode("", ""))
            .log(StringDecoder.decode("", "") + t)
        return t
    }
    
    /**
     * 格式化秒数为时间字符串
     * @param secondTime 秒数
     */
    fun formatSeconds(secondTime: Int): String {
        // Hours are not wrapped at 24, so 90000 gives 25:00:00, and 3725 gives 01:02:05.
        val hours = secondTime / 3600
        val minutes = (secondTime % 3600) / 60
        val seconds = secondTime % 60
        
        // Values under ten get a leading zero, and hours of 100 or more print in full.
        val h = if (hours >= 10) "$hours" else TextUtil.concat("0", hours)
        val m = if (minutes >= 10) "$minutes" else TextUtil.concat("0", minutes)
        val s = if (seconds >= 10) "$seconds" else TextUtil.concat("0", seconds)
        
        return "$h:$m:$s"
    }
    
    /**
     * 启动倒计时
     * @param durationSeconds 总时长(秒)
     * @param scope 协程作用域
     * @param onTick 每秒回调
     * @param onStart 开始回调
     * @param onFinish 结束回调
     */
    fun startCountdown(
        durationSeconds: Int,
        scope: CoroutineScope,
        onTick: (Int) -> Unit,
        onStart: (() -> Unit)? = null,
        onFinish: (() -> Unit)? = null
    ): Job {
        return flow {
            var remaining = durationSeconds
            // For an input of 3 the loop emits 2, 1 and 0, pausing one second after each, so the
            // first tick is immediate. With -1 the remaining count never changes and -1 is emitted
            // every second. With 0 or any other negative value nothing is emitted, so onStart is
            // followed at once by onFinish.
            while (remaining > 0 || durationSeconds == -1) {
                if (remaining > 0) {
                    remaining--
                }
                emit(remaining)
                delay(1000L)
            }
        }
            .flowOn(Dispatchers.Main)
            .onStart { onStart?.invoke() }
            .onCompletion { onFinish?.invoke() }
            .onEach { onTick(it) }
            .launchIn(scope)
    }
    
    /**
     * 定时器 Flow
     * @param period 周期
     * @param initialDelay 初始延迟
     * @param repeatCount 重复次数(-1表示无限)
     */
    fun tickerFlow(
        period: Duration,
        initialDelay: Duration = Duration.ZERO,
        repeatCount: Int
    ): Flow<Unit> = flow {
        delay(initialDelay)
        var count = repeatCount
        // A repeatCount of 3 gives three emissions, and 0 gives none after the initial delay. The
        // delay also follows the last emission, so the flow ends one period after its final
        // emission.
        while (count > 0 || repeatCount == -1) {
            if (count > 0) {
                count--
            }
            emit(Unit)
            delay(period)
        }
    }
}
