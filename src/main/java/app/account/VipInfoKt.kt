/*
 * Null responses, user types 0 and 4, and expiry seconds not after server seconds are non-VIP.
 */
package app.account

import androidx.core.app.proto.UserVipInfo.UserVipInfoResp
import app.json.TimeSync

fun UserVipInfoResp?.isVip(): Boolean = this?.run {
    userType != 0 && userType != 4 && expireTime > TimeSync.getServerTime() / 1000L
} ?: false
