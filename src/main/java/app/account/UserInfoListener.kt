/*
 * Callbacks for delivering a loaded user info response and requesting a refresh.
 */
package app.account

import androidx.core.app.proto.GetUinfo

interface UserInfoListener {
    fun onUserInfoLoaded(userInfo: GetUinfo.GetUserInfoResp)
    fun onRequestRefresh()
}
