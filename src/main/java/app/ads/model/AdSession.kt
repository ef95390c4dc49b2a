/*
 * Immutable value holding one ad session's duration, platform and ids.
 */
package app.ads.model

data class AdSession(
    val duration: Int,

    val platformId: Int,

    val platformAppId: String?,

    val platformAdId: String?,
)
