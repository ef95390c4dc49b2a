/*
 * Registers ad platforms by numeric ID and resolves a nullable ID to its PlatformConfig. The map
 * is built lazily on the first read of platforms, so StrategyManager is asked for names only then.
 * The seven string keys from StringDecoder are instead computed when the object initializes.
 */
package app.ads.platform

import app.ads.stubTwo.StrategyManager
import app.util2.StringDecoder
import platform.config.PlatformConfig

object PlatformRegistry {

    /**
     * Default lazy is synchronized, so concurrent first reads build the map only once, calling
     * StrategyManager once for each named ID.
     */
    private val platformsLazy by lazy {
        mapOf(
            1 to PlatformConfig(
                1,
                StrategyManager.getInstanceLazy().getPlatformName(1)
            ),
            2 to PlatformConfig(
                2,
                StrategyManager.getInstanceLazy().getPlatformName(2)
            ),
            3 to PlatformConfig(
                3,
                StrategyManager.getInstanceLazy().getPlatformName(3)
            ),
            5 to PlatformConfig(
                5,
                StrategyManager.getInstanceLazy().getPlatformName(5)
            ),
            9 to PlatformConfig(
                9,
                StrategyManager.getInstanceLazy().getPlatformName(9)
            ),
            1002 to PlatformConfig(
                1002,
                StrategyManager.getInstanceLazy().getPlatformName(1002)
            ),
            1001 to PlatformConfig(
                1001,
                StrategyManager.getInstanceLazy().getPlatformName(1001)
            ),
            // 平台 1000 没有名称
            1000 to PlatformConfig(
                1000,
                ""
            )
        )
    }

    val platforms: Map<Int, PlatformConfig>
        get() = platformsLazy

    /**
     * A null ID or an unlisted ID such as 4 matches no key and returns null.
     */
    fun getPlatform(platformId: Int?): PlatformConfig? {
        return platforms[platformId]
    }

    /**
     * Evaluated at object initialization, before any read of platforms.
     */
    val encodedKeyA: String = StringDecoder.decode("", "")
    val encodedKeyB: String = StringDecoder.decode("", "")
    val encodedKeyC: String = StringDecoder.decode("", "")
    val encodedKeyD: String = StringDecoder.decode("", "")
    val encodedKeyE: String = StringDecoder.decode("", "")
    val encodedKeyF: String = StringDecoder.decode("", "")
    val encodedKeyG: String = StringDecoder.decode("", "")
}
