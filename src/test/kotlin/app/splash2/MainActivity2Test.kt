package app.splash2

import Eccc3ccE803.FeatureFlags
import RequestBuilder.ObjectStore
import ad.gdt.GdtAdapterFactory
import ad.model.AdConfigBundle
import android.app.Activity
import android.content.Intent
import android.os.Looper
import app.adapters.AppConfigManager
import app.ads.AdWorkshopCache
import app.ads.stubTwo.ActivityProvider
import app.ads.stubTwo.ClusterConfig
import app.ads.stubTwo.SdkEntry
import app.ads.stubTwo.StrategyManager
import app.callback.AppState
import app.coin.reward.AgreementDialog
import app.coin.reward.PolicyDialog
import app.util.AppContextHolder
import app.util2.AppInitializer
import app.prefs.useTestPrefs
import app.ads.TestStrategy
import neo.android.ctscroge.tjb.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowContextImpl
import server.StandInServer

/**
 * The cold-start launch page, started with the launcher's intent: consent first (policy dialog,
 * the agreement dialog as second chance), then the splash ad of slot 1013, then the main screen.
 */
@RunWith(RobolectricTestRunner::class)
// A sandbox of its own, as a cold start is a fresh process: the process-wide state that earlier tests' screens
// leave (activity tracker, process lifecycle, first-run mark) is not there.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MainActivity2Test {
    private var current: Activity? = null

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        AppContextHolder.context = app
        useTestPrefs(app, "prefs")
        AppState.isSplashShown = false
        AppInitializer.initState.value = false
        FeatureFlags.enabled = false
        // As AppInitializer does: SDK init with the activity getter, then the GDT loader for platform 2.
        val builder = ClusterConfig.ClusterConfigBuilder().withActivityGetter(object : ActivityProvider {
            override val currentActivity: Activity get() = current!!
        })
        SdkEntry.init(app, ClusterConfig(builder))
        SdkEntry.registerAdWorkshop(2, GdtAdapterFactory())
        // The strategy's JSON keys are hidden strings, so the parsed strategy is put in place directly:
        // slot 1013 is the launch page's GDT splash ad (model 600).
        val splash = TestStrategy.slot(1013, 2, "splash", "600", 10)
        TestStrategy.put(AdConfigBundle(mapOf(2 to "gdt-app"), emptyList(), listOf(splash)))
    }

    @After
    fun tearDown() {
        StandInServer.stop()
        System.clearProperty(ObjectStore.SERVER_URL_KEY)
        AppConfigManager::class.java.getDeclaredField("cachedConfig").apply { isAccessible = true }.set(AppConfigManager, null)
        AdWorkshopCache.adWorkshops.remove(2)
        TestStrategy.dropSlotLoad()
    }

    private fun idleFor(ms: Long) {
        val until = System.currentTimeMillis() + ms
        do {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
            Thread.sleep(10)
        } while (System.currentTimeMillis() < until)
    }

    /** Starts the launch page with the launcher's intent, as far as its first dialog. */
    private fun launch(): ActivityController<MainActivity2> {
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            .setClassName(RuntimeEnvironment.getApplication(), MainActivity2::class.java.name)
        val controller = Robolectric.buildActivity(MainActivity2::class.java, intent)
        current = controller.get()
        controller.create()
        // The dialogs ask for the layout inflater by its hidden name, "" at run time.
        Shadow.extract<ShadowContextImpl>(controller.get().baseContext).setSystemService("", controller.get().layoutInflater)
        controller.start().resume().visible()
        idleFor(200)
        return controller
    }

    private inline fun <reified T> MainActivity2.shown(): T? =
        supportFragmentManager.fragments.filterIsInstance<T>().firstOrNull()

    @Test
    fun agreeingShowsTheSplashAdThenOpensTheMainScreen() {
        val page = launch().get()
        val policy = page.shown<PolicyDialog>()!!
        policy.binding.agreeButton.performClick()
        // the app's start-up finished; the agreement switched the ads on
        AppInitializer.initState.value = true
        idleFor(1500)
        assertNull(page.shown<PolicyDialog>())
        // the GDT stand-in put its splash creative into the page's ad container, and was closed
        assertEquals(1, page.findViewById<android.view.ViewGroup>(app.R.id.adContainer)!!.childCount)
        assertEquals(MainActivity::class.java.name, shadowOf(page).nextStartedActivity.component!!.className)
        assertTrue(page.isFinishing)
    }

    @Test
    fun withoutASplashAdTheMainScreenOpensWhenTheWaitRunsOutAndALaterRunSkipsTheConsent() {
        // no network serves the splash slot: its load fails
        AdWorkshopCache.adWorkshops.remove(2)
        val page = launch().get()
        page.shown<PolicyDialog>()!!.binding.agreeButton.performClick()
        AppInitializer.initState.value = true
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(4000))
        assertNull(shadowOf(page).nextStartedActivity)
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1500))
        assertEquals(MainActivity::class.java.name, shadowOf(page).nextStartedActivity.component!!.className)
        assertEquals(0, page.findViewById<android.view.ViewGroup>(app.R.id.adContainer)!!.childCount)

        // a new process reads the agreement back from the preferences: no dialog
        FeatureFlags.enabled = false
        assertNull(launch().get().shown<PolicyDialog>())
        assertTrue(FeatureFlags.isEnabled())
    }

    @Test
    fun agreeingFetchesTheAdStrategyAndTheAppConfig() {
        System.setProperty(ObjectStore.SERVER_URL_KEY, StandInServer.start("""{"":[{"":{"":[{"":9}]}}]}""", """{"":"wx-launch"}"""))
        val page = launch().get()
        page.shown<PolicyDialog>()!!.binding.agreeButton.performClick()
        idleFor(1500)
        // the server's strategy (its one slot, 0) replaced the one in use, and its config is kept
        assertEquals(listOf(0), StrategyManager.getInstanceLazy().resolveConfig()!!.adList!!.map { it!!.slotId })
        assertEquals("wx-launch", AppConfigManager.getConfig()!!.wechatAppId)
        // the splash flow goes on to the main screen
        AppInitializer.initState.value = true
        idleFor(5000)
        assertEquals(MainActivity::class.java.name, shadowOf(page).nextStartedActivity.component!!.className)
        // a later launch goes straight on
        assertNull(launch().get().shown<PolicyDialog>())
    }

    @Test
    fun refusingTwiceEndsTheLaunch() {
        val page = launch().get()
        page.shown<PolicyDialog>()!!.binding.disagreeButton.performClick()
        idleFor(200)
        val agreement = page.shown<AgreementDialog>()!!
        assertFalse(page.isFinishing)
        agreement.binding.disagreeButton.performClick()
        idleFor(200)
        assertTrue(page.isFinishing)
        assertNull(shadowOf(page).nextStartedActivity)
    }
}
