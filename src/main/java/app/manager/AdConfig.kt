package app.manager

// Settings AdPreloader is started with
class AdConfig(builder: Builder) {
    val appId: String? = builder.appId
    val appName: String? = builder.appName
    val channel: String? = builder.channel
    val debug: Boolean = builder.debug
    val internalChannel: Boolean = builder.internalChannel
    val hasCustomChannel: Boolean = builder.hasCustomChannel

    class Builder {
        var appId: String? = null
        var appName: String? = null
        var channel: String? = null
        var debug = false
        var internalChannel = false
        var hasCustomChannel = false

        fun setAppId(appId: String?): Builder {
            this.appId = appId
            return this
        }

        fun setAppName(appName: String?): Builder {
            this.appName = appName
            return this
        }

        fun setChannel(channel: String?): Builder {
            this.channel = channel
            return this
        }
    }
}
