/*
 * Mutable row for one receive entry: avatar drawable, time and amount text.
 */
package app.reward.dialog

import app.adapters.ResourceIds

data class ReceiveRecord(
    var avater: Int = ResourceIds.DrawableIds.defaultAvatar,
    var receiveTime: String = "",
    var receiveAmount: String = ""
)
