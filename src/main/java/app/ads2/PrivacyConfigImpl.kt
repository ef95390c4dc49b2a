/*
 * Gives AnyThink the imei and oaid read from the app's privacy config, and an empty gaid.
 */
package app.ads2

import app.ads.stubTwo.DisplayUtils
import com.anythink.core.api.ATPrivacyConfig

class PrivacyConfigImpl : ATPrivacyConfig {
    override fun getDevImei(): String = DisplayUtils.getConfig().privacyConfig.imei
    override fun getDevOaid(): String = DisplayUtils.getConfig().privacyConfig.oaid
    override fun getDevGaid(): String = ""
}
