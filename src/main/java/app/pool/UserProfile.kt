/*
 * One user's name, avatar, cash amount and time, all defaulting to empty or zero.
 */
package app.pool

data class UserProfile(
    var name: String = "",
    var avatar: String = "",
    var cash: Long = 0L,
    var time: String = ""
)
