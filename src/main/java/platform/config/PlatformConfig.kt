/*
 * Pairs a platform's numeric id with an app id that may be null.
 */
package platform.config

data class PlatformConfig(
    val platformId: Int,
    val platformAppId: String?,
)
