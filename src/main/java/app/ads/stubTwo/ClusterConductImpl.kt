/*
 * Implements the SDK entry points: initCluster stores the Application and config on DisplayUtils,
 * and initStrategy reads DisplayUtils.appContext, so it relies on initCluster having run first.
 */
package app.ads.stubTwo

import android.app.Application

import com.b.w.core.detail.GatherEntry

internal class ClusterConductImpl : ClusterConduct {
    override fun initStrategy(strategy: String) {
        StrategyManager.getInstanceLazy().setStrategy(strategy)
        GatherEntry.init(DisplayUtils.appContext)
    }

    override fun initCluster(application: Application, clusterConfig: ClusterConfig) {
        DisplayUtils.appContext = application
        DisplayUtils.setConfig(clusterConfig)
    }
}
