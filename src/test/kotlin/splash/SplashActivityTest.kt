package splash

import app.launch.AppLauncher
import ad.gdt.GdtAdapterFactory
import ad.model.AdConfigBundle
import android.app.Activity
import android.content.Intent
import android.os.Looper
import androidx.startup.InitializationProvider
import app.about.PromoActivity
import app.ads.AdWorkshopCache
import app.ads.stubTwo.ActivityProvider
import app.ads.stubTwo.ClusterConfig
import app.ads.stubTwo.SdkEntry
import app.coin.reward.ShadowHiddenColor
import app.util.AppContextHolder
import app.prefs.useTestPrefs
import app.ads.TestStrategy
import neo.android.ctscroge.tjb.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowHiddenColor::class])
class SplashActivityTest {
    private var current: Activity? = null

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        AppContextHolder.context = app
        useTestPrefs(app, "prefs")
        Robolectric.setupContentProvider(InitializationProvider::class.java, app.packageName + ".androidx-startup")
        AppLauncher.markLaunched()
        // As AppInitializer does: SDK init with the activity getter, then the GDT loader for platform 2.
        val builder = ClusterConfig.ClusterConfigBuilder().withActivityGetter(object : ActivityProvider {
            override val currentActivity: Activity get() = current!!
        })
        SdkEntry.init(app, ClusterConfig(builder))
        SdkEntry.registerAdWorkshop(2, GdtAdapterFactory())
        // The strategy's JSON keys are hidden strings, so the parsed strategy is put in place directly:
        // slot 1012 is the launch page's GDT splash ad (model 600).
        val splash = TestStrategy.slot(1012, 2, "splash", "600", 10)
        TestStrategy.put(AdConfigBundle(mapOf(2 to "gdt-app"), emptyList(), listOf(splash)))
    }

    @After
    fun tearDown() {
        AdWorkshopCache.adWorkshops.remove(2)
        TestStrategy.dropSlotLoad()
    }

    private fun idleFor(ms: Long, done: () -> Boolean = { false }) {
        val until = System.currentTimeMillis() + ms
        do {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
            Thread.sleep(10)
        } while (System.currentTimeMillis() < until && !done())
    }

    /** Starts the in-app launch page, and returns the intents it sent on; the page may be paused and resumed once its ad shows. */
    private fun launch(pauseAndResumeOnceTheAdShows: Boolean = false): Pair<SplashActivity, List<Intent>> {
        val app = RuntimeEnvironment.getApplication()
        val controller = Robolectric.buildActivity(SplashActivity::class.java, Intent(app, SplashActivity::class.java))
        current = controller.get()
        controller.setup()
        if (pauseAndResumeOnceTheAdShows) {
            idleFor(1500) { controller.get().getViewBinding().adContainer.childCount > 0 }
            controller.pause().resume()
        }
        idleFor(1500)
        val started = generateSequence { shadowOf(app).nextStartedActivity }.toList()
        return controller.get() to started
    }

    @Test
    fun theSplashAdIsShownAndClosedThenTheMainScreenOpensWithThePromoPageOnTop() {
        // not the first run: the launch page shows its splash ad
        RuntimeEnvironment.getApplication().getSharedPreferences("app_state", 0).edit().putBoolean("launched", true).commit()
        val (splash, started) = launch()
        // the GDT stand-in put its splash creative into the page's ad container
        assertEquals(1, splash.getViewBinding().adContainer.childCount)
        assertTrue(splash.isFinishing)
        // one task stack: the main screen with the promo page on top (the newest start comes first)
        assertEquals(listOf(PromoActivity::class.java.name, MainActivity::class.java.name), started.map { it.component!!.className })
    }

    @Test
    fun pausingAndResumingTheSplashOnceItsAdShowsNeitherShowsTheAdAgainNorOpensTheMainScreenTwice() {
        RuntimeEnvironment.getApplication().getSharedPreferences("app_state", 0).edit().putBoolean("launched", true).commit()
        val (splash, started) = launch(pauseAndResumeOnceTheAdShows = true)
        assertEquals(1, splash.getViewBinding().adContainer.childCount)
        assertEquals(listOf(PromoActivity::class.java.name, MainActivity::class.java.name), started.map { it.component!!.className })
    }
}
