package app.ads.stubTwo

import org.json.JSONObject

class ClusterConfig private constructor(builder: ClusterConfigBuilder) {

    val isDebug: Boolean = builder.isDebug
    val isDefaultStrategy: Boolean = builder.isDefaultStrategy
    val privacyConfig: PrivacyConfig = builder.privacyConfig
    val activityGetter: ActivityProvider? = builder.activityGetter
    val trackListener: TrackListener? = builder.trackListener
    val gromoreCustomLocalConfig: JSONObject? = builder.gromoreCustomLocalConfig
    val appName: String = builder.appName
    val channel: String = builder.channel

    class ClusterConfigBuilder {
        var isDebug = false
        var isDefaultStrategy = false
        var activityGetter: ActivityProvider? = null
        var trackListener: TrackListener? = null
        var gromoreCustomLocalConfig: JSONObject? = null
        var privacyConfig = PrivacyConfig()
        var appName = ""
        var channel = ""

        fun withDebug(isDebug: Boolean): ClusterConfigBuilder {
            this.isDebug = isDebug
            return this
        }

        fun withDefaultStrategy(defaultStrategy: Boolean): ClusterConfigBuilder {
            this.isDefaultStrategy = defaultStrategy
            return this
        }

        fun withActivityGetter(activityGetter: ActivityProvider): ClusterConfigBuilder {
            this.activityGetter = activityGetter
            return this
        }

        fun withTrackListener(trackListener: TrackListener): ClusterConfigBuilder {
            this.trackListener = trackListener
            return this
        }

        fun withGromoreCustomLocalConfig(gromoreCustomLocalConfig: JSONObject?): ClusterConfigBuilder {
            this.gromoreCustomLocalConfig = gromoreCustomLocalConfig
            return this
        }

        fun withPrivacyConfig(privacyConfig: PrivacyConfig): ClusterConfigBuilder {
            this.privacyConfig = privacyConfig
            return this
        }

        fun withAppName(appName: String): ClusterConfigBuilder {
            this.appName = appName
            return this
        }

        fun withChannel(channel: String): ClusterConfigBuilder {
            this.channel = channel
            return this
        }

        fun build() = ClusterConfig(this)
    }
}
