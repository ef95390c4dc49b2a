/*
 * Looks up string resources by id through the application context held in AppContextHolder.
 */
package app.adapters

import app.util.AppContextHolder

object FeedPositionData {
    const val CONFIG_LIMIT = 0x2710

    fun getString(configId: Int): String {
        // Throws NullPointerException while AppContextHolder holds no context.
        val string = AppContextHolder.context!!.getString(configId)
        return string
    }
}
