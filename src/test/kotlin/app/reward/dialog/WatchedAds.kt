package app.reward.dialog

import ad.model.AdConfigBundle
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import app.ads.AdWorkshopCache
import app.ads.TestAdNetwork
import app.ads.TestStrategy
import app.ads.stubTwo.ClusterConfig
import app.ads.stubTwo.DisplayUtils
import app.launch.AppLauncher
import app.prefs.useTestPrefs
import app.util.AppContextHolder
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowContextImpl
import java.time.Duration

/** The app as launched, [network] serving [slots] (each under an ad id of its own); gives a screen to show a dialog on. */
internal fun screenWithAds(network: TestAdNetwork, slots: List<Int>, name: String): FragmentActivity {
    val app = RuntimeEnvironment.getApplication()
    AppContextHolder.context = app
    useTestPrefs(app, "prefs")
    DisplayUtils.appContext = app
    DisplayUtils.setConfig(ClusterConfig(ClusterConfig.ClusterConfigBuilder()))
    AppLauncher.markLaunched()
    AdWorkshopCache.putAdWorkshop(9, network)
    val id = System.nanoTime()
    TestStrategy.put(AdConfigBundle(mapOf(9 to ""), emptyList(), slots.map { TestStrategy.slot(it, 9, "$name-$it-$id", "200", 10) }))
    TestStrategy.dropSlotLoad()
    val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    // Hidden service names are "" under the decoder stand-in; the inflater is asked for by that name.
    Shadow.extract<ShadowContextImpl>(activity.baseContext).setSystemService("", activity.layoutInflater)
    return activity
}

/** Runs the main looper 200 ms at a time until [done], for 15 s at most (the ads' loads run on other threads). */
internal fun idleUntil(done: () -> Boolean) {
    val until = System.currentTimeMillis() + 15_000
    while (!done() && System.currentTimeMillis() < until) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        Thread.sleep(10)
    }
}
