/*
 * Translates the network firm id on an AnyThink ad info into values from PlatformRegistry: a
 * platform app id string, or a numeric platform id so callers can attribute an ad to a registered
 * platform.
 */
package app.ads2

import app.ads.platform.PlatformRegistry
import com.anythink.core.api.ATAdInfo

fun getSourceName(adInfo: ATAdInfo?): String {
    // A null adInfo, an unlisted firm id or a null lookup result all yield an empty string.
    return when (adInfo?.networkFirmId) {
        15 -> PlatformRegistry.getPlatform(1)
        8 -> PlatformRegistry.getPlatform(2)
        22 -> PlatformRegistry.getPlatform(3)
        else -> null
    }?.platformAppId ?: ""
}

// Maps the AnyThink network firm id to the platform id; unknown firms fall back to defaultId.
fun getSourceId(adInfo: ATAdInfo?, defaultId: Int? = 0): Int {
    return when (adInfo?.networkFirmId) {
        // Each listed firm uses !!, so a platform missing from the registry throws rather than
        // falling back to defaultId; a null defaultId gives 0.
        2 -> PlatformRegistry.getPlatform(8)!!.platformId
        6 -> PlatformRegistry.getPlatform(6)!!.platformId
        8 -> PlatformRegistry.getPlatform(2)!!.platformId
        15 -> PlatformRegistry.getPlatform(1)!!.platformId
        22 -> PlatformRegistry.getPlatform(3)!!.platformId
        28 -> PlatformRegistry.getPlatform(5)!!.platformId
        29 -> PlatformRegistry.getPlatform(7)!!.platformId
        35 -> PlatformRegistry.getPlatform(1000)!!.platformId
        101483, 101603 -> PlatformRegistry.getPlatform(1001)!!.platformId
        else -> defaultId ?: 0
    }
}
