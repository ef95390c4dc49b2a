package app.ads.launch

import app.ads.TestAdNetwork
import app.launch.AppLauncher
import ad.model.AdConfigBundle
import android.view.ViewGroup
import androidx.startup.InitializationProvider
import app.ads.AdWorkshopCache
import app.ads.stubTwo.ClusterConfig
import app.ads.stubTwo.DisplayUtils
import app.ads.TestStrategy
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

/** The tests' ad network for slot 1020 (platform 9, one the app does not register): loads at once and records where it is shown. */
object Slot1020Network {
    val shownIn = mutableListOf<ViewGroup>()

    fun install(adId: String) {
        val context = RuntimeEnvironment.getApplication()
        DisplayUtils.appContext = context
        DisplayUtils.setConfig(ClusterConfig(ClusterConfig.ClusterConfigBuilder()))
        AppLauncher.markLaunched()
        // what the manifest's androidx-startup provider does at process start: the process lifecycle
        // that tells the app is in front
        Robolectric.setupContentProvider(InitializationProvider::class.java, context.packageName + ".androidx-startup")
        shownIn.clear()
        AdWorkshopCache.putAdWorkshop(9, TestAdNetwork { shownIn.add(it) })
        // The strategy's JSON keys are hidden strings, so the parsed strategy is put in place directly (slot 1020, model 200).
        val slot = TestStrategy.slot(1020, 9, adId, "200", 10)
        TestStrategy.put(AdConfigBundle(mapOf(9 to ""), emptyList(), listOf(slot)))
        // a strategy load another test left behind is dropped, so the one above is what loads
        TestStrategy.dropSlotLoad()
    }

    fun uninstall() {
        AdWorkshopCache.adWorkshops.remove(9)
        TestStrategy.dropSlotLoad()
    }
}
