package app.adapters

import androidx.core.app.proto.GetAppCfg
import androidx.core.app.proto.Response
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.request.DeviceParamsBuilder
import app.request.RequestSigner
import app.util2.StringTable
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

object AppConfigManager {

    private var cachedConfig: AppConfig? = null

    private val CONFIG_KEY = StringTable.StringDecoder.decode("", "")

    /**
     * 默认激励体系（延迟初始化）
     */
    private val defaultRewardSystemLazy = lazy {
        RewardSystem(
            repeatVideoCount = 666,
            repeatVideoEcpm = 666,
            strongAdOtherVideoCount = 1332,
            strongAdOtherVideoEcpm = 1332,
            strongAdRewardTaskCoins = 5000,
            strongAdRewardTaskEcpmThreshold = listOf(5000, 10000),
            strongAdRewardTaskThreshold = 100
        )
    }

    /**
     * 默认激励体系
     */
    val defaultRewardSystem: RewardSystem
        get() = defaultRewardSystemLazy.value

    /**
     * 获取应用配置
     * @return  应用配置对象，如果未获取到有效配置则返回 null
     */
    fun getConfig(): AppConfig? {
        if (cachedConfig == null && app.prefs.PreferenceStore.getInstance().contains(CONFIG_KEY)) {
            val configData = app.prefs.PreferenceStore.getInstance().getString(CONFIG_KEY, null)
            cachedConfig = parseRewardBundle(configData)
        }
        return cachedConfig
    }

    /**
     * 获取激励体系
     */
    fun getRewardSystem(): RewardSystem {
        return cachedConfig?.appRewardSystem ?: defaultRewardSystem
    }

    /**
     * 获取配置
     * 包含公共参数信息
     */
    fun fetchConfig() {
        val request = GetAppCfg.GetAppCfgRequest.newBuilder()
            .setCommon(
                DeviceParamsBuilder.buildCommonParams()
            )
            .build()
        ProcessLifecycleOwner.get().lifecycleScope.launch {
            val grpcCall = RequestSigner.signedRequest(
                StringTable.StringDecoder.decode("", ""),
                request
            )
            FlowUtils.StoreFlows.requestFlow(
                grpcCall, TypeTokens.of(Response.CommonResponse::class.java)
            )
                .catch {
                    // ignore errors
                }
                .collect { commonResponse ->
                    if (commonResponse.code == 200) {
                        val response =
                            GetAppCfg.GetAppCfgResponse.parseFrom(commonResponse.data.value)
                        val content = RequestSigner.encrypt(response.content)
                        if(content.isNotEmpty()){
                            app.prefs.PreferenceStore.getInstance().putString(StringTable.StringDecoder.decode("", ""), content)
                            cachedConfig = parseRewardBundle(content)
                        }
                    }
                }
        }
    }
}
