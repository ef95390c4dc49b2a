package app.ads2

import app.ads.stubTwo.DisplayUtils
import com.anythink.core.api.ATPrivacyConfig

class PrivacyConfigImpl : ATPrivacyConfig {
    override fun getDevImei(): String = DisplayUtils.instance.config.rawConfig.imei
    override fun getDevOaid(): String = DisplayUtils.instance.config.rawConfig.oaid
    override fun getDevGaid(): String = ""
}
