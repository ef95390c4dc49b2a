/*
 * Holds the app Context and an optional ad config in a process-wide singleton. When no config is
 * set, it falls back to one lazily built default config. It also derives screen size, dp/px values
 * and local day starts from that Context.
 */
package app.ads.stubTwo

import android.annotation.SuppressLint
import android.content.Context
import java.util.Calendar
import app.ads.stubTwo.ClusterConfig as AdConfig

/**
 * 显示工具类
 *
 * 提供以下功能：
 * - 屏幕参数获取（宽度/高度）
 * - 单位转换（dp <-> px）
 * - 配置管理
 * - App Context 持有
 */
@SuppressLint("StaticFieldLeak")
object DisplayUtils {

    // App Context
    var appContext: Context? = null

    // 广告配置
    private var config: AdConfig? = null

    // 默认配置缓存
    private val defaultConfigLazy: Lazy<AdConfig> = lazy {
        // Built once on first access and then reused, so every getConfig call made without a set
        // config returns this same instance.
        AdConfig(AdConfig.ClusterConfigBuilder())
    }

    // 获取 App Context（可空）
    fun getNullableContext(): Context? = appContext

    // 设置广告配置
    fun setConfig(config: AdConfig?) {
        // Passing null makes getConfig fall back to the shared default again.
        this.config = config
    }

    // 获取广告配置，未设置时返回默认配置
    fun getConfig(): AdConfig = config ?: createDefaultConfig()

    // 获取原始配置（可空）
    fun getRawConfig(): AdConfig? = config

    // 创建默认配置
    fun createDefaultConfig(): AdConfig = defaultConfigLazy.value

    // 获取屏幕高度
    fun getScreenHeight(): Int = appContext!!.resources.displayMetrics.heightPixels

    // 获取屏幕宽度
    fun getScreenWidth(): Int = appContext!!.resources.displayMetrics.widthPixels

    // 获取某天的起始时间戳
    fun startOfDay(timestamp: Long): Long {
        // Uses the default time zone, so the result is local midnight; for example, a time of
        // 15:42:10.500 becomes 00:00:00.000 of the same day.
        val cal = Calendar.getInstance()
        cal.timeInMillis = timestamp
        cal.set(Calendar.HOUR_OF_DAY, 0)
        cal.set(Calendar.MINUTE, 0)
        cal.set(Calendar.SECOND, 0)
        cal.set(Calendar.MILLISECOND, 0)
        return cal.timeInMillis
    }

    // dp 转 px
    fun dpToPx(dp: Float): Float {
        // appContext must be set before this call, or the !! throws a NullPointerException; the
        // same holds for both screen size getters.
        val metrics = appContext!!.resources.displayMetrics
        // The 0.5 offset is added but not truncated here; with density 2.0, 10dp returns 20.5.
        return dp * metrics.density + 0.5f
    }

    // px 转 dp
    fun pxToDp(px: Float): Float {
        val metrics = appContext!!.resources.displayMetrics
        return px / metrics.density + 0.5f
    }
}
