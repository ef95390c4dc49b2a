/*
 * Auth token fields, all defaulted so a no-argument constructor exists; accessToken is the only
 * non-nullable string.
 */
package com.bw.ui_measure.data

import androidx.annotation.Keep

@Keep data class BdyAuth(var refreshToken: String?="",
                 var expiresIn: Long=0L,
                 var sessionKey: String?="",
                 var accessToken: String="",
                 var scope: String?="",
                 var sessionSecret: String?="")
