/*
 * Holds one page of user profiles together with a purse summary.
 */
package app.pool

data class UserPage(
    var users: ArrayList<UserProfile?>? = ArrayList(),
    var totalData: Purse? = Purse(8, 128)
)
