/*
 * Holds the SDK's start-up settings as read-only values taken from a mutable builder when the
 * config is constructed. Callers fill ClusterConfigBuilder through its chained with setters or its
 * public vars, then call build().
 */
package app.ads.stubTwo

import Eccc3ccE803.FeatureFlags
import org.json.JSONObject

/**
 * Every property is read from the builder once, here, so reassigning builder vars after build()
 * does not change an already built config.
 */
class ClusterConfig(builder: ClusterConfigBuilder) {

    val debug: Boolean = builder.debug
    val defaultStrategy: Boolean = builder.defaultStrategy
    // only the strategy given here is used, never the saved one from the server
    val localOnly: Boolean = builder.localOnly
    // the strategy used until the server's one is saved
    val strategyJson: String? = builder.strategyJson
    /**
     * Never null, because the builder starts with a default PrivacyConfig instance unless
     * withPrivacyConfig replaces it.
     */
    val privacyConfig: PrivacyConfig = builder.privacyConfig
    val activityProvider: ActivityProvider? = builder.activityGetter
    val trackListener: TrackListener? = builder.trackListener
    val gromoreCustomLocalConfig: JSONObject? = builder.gromoreCustomLocalConfig
    val appName: String = builder.appName
    val channel: String = builder.channel

    // ads are served only once the ad SDKs may start (the same switch BaseAdLoader waits for)
    fun isEnabled(): Boolean = FeatureFlags.isEnabled()

    /**
     * Each with setter assigns one field and returns this, so calls chain; localOnly and
     * strategyJson have no setter and can only be set through their vars.
     */
    class ClusterConfigBuilder {
        var debug = false
        var defaultStrategy = false
        var localOnly = false
        var strategyJson: String? = null
        var activityGetter: ActivityProvider? = null
        var trackListener: TrackListener? = null
        var gromoreCustomLocalConfig: JSONObject? = null
        var privacyConfig = PrivacyConfig()
        var appName = ""
        var channel = ""

        fun withDebug(isDebug: Boolean): ClusterConfigBuilder {
            this.debug = isDebug
            return this
        }

        fun withDefaultStrategy(defaultStrategy: Boolean): ClusterConfigBuilder {
            this.defaultStrategy = defaultStrategy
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

        // Unlike the other setters this accepts null, which clears any earlier value.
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

        // Can be called more than once; each call makes a new ClusterConfig from the builder's
        // current values.
        fun build() = ClusterConfig(this)
    }
}
