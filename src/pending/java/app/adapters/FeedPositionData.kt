package app.adapters

import provider.AppContext

object FeedPositionData {
    const val CONFIG_LIMIT = 0x2710

    fun getString(configId: Int): String {
        val string = AppContext.AppContextHolder.lazyInstance.requireContext().getString(configId)
        return string
    }
}
