package neo.android.ctscroge.tjb.main

import app.ads.TestAdNetwork
import app.launch.AppLauncher
import ad.model.AdConfigBundle
import android.content.Context
import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Looper
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.startup.InitializationProvider
import app.ads.AdWorkshopCache
import app.ads.stubTwo.ClusterConfig
import app.ads.stubTwo.DisplayUtils
import app.coin.reward.CompassFragment
import app.coin.reward.ShadowHiddenColor
import app.coin.reward.TabsPagerAdapter
import app.util.AppContextHolder
import app.prefs.useTestPrefs
import app.ads.TestStrategy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowContextImpl
import org.robolectric.shadows.ShadowSensor

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowHiddenColor::class])
class MainActivityTest {

    @Before
    fun setUp() {
        val context = RuntimeEnvironment.getApplication()
        AppContextHolder.context = context
        useTestPrefs(context, "prefs")
        DisplayUtils.appContext = context
        DisplayUtils.setConfig(ClusterConfig(ClusterConfig.ClusterConfigBuilder()))
        AppLauncher.markLaunched()
        // what the manifest's androidx-startup provider does at process start: the process lifecycle
        // that tells the app is in front
        Robolectric.setupContentProvider(InitializationProvider::class.java, context.packageName + ".androidx-startup")
        shown = 0
        // the interstitial network counts the times it is shown
        AdWorkshopCache.putAdWorkshop(9, TestAdNetwork(onShow = { shown++ }))
        // The strategy's JSON keys are hidden strings, so the parsed strategy is put in place directly:
        // slot 1020 is the main screen's interstitial (model 200).
        val interstitial = TestStrategy.slot(1020, 9, "tab", "200", 10)
        TestStrategy.put(AdConfigBundle(mapOf(9 to ""), emptyList(), listOf(interstitial)))
    }

    @After
    fun tearDown() {
        AdWorkshopCache.adWorkshops.remove(9)
        TestStrategy.dropSlotLoad()
    }

    private fun idle(ms: Long = 300) {
        val until = System.currentTimeMillis() + ms
        do {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        } while (System.currentTimeMillis() < until)
    }

    private lateinit var controller: ActivityController<MainActivity>

    private fun launch(): MainActivity {
        val context = RuntimeEnvironment.getApplication()
        // the intent the launch page builds (SplashActivity.createMainIntent)
        val intent = Intent(context, MainActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        controller = Robolectric.buildActivity(MainActivity::class.java, intent).create()
        // The compass page asks for the sensor service by its hidden name, "" at run time.
        val activity = controller.get()
        val sensors = activity.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION))
        Shadow.extract<ShadowContextImpl>(activity.baseContext).setSystemService("", sensors)
        controller.start().postCreate(null).resume().visible()
        idle()
        return activity
    }

    @Test
    fun theMainScreenShowsItsFourTabsWithTheirPages() {
        val binding = launch().getViewBinding()
        assertEquals(4, binding.tabLayout.tabCount)
        assertEquals(4, binding.viewPager.adapter!!.itemCount)
        assertEquals(0, binding.tabLayout.selectedTabPosition)
        // the hidden function names are "" at run time, so every tab maps to the first function: the compass
        assertTrue(launchedFragments(binding).all { it is CompassFragment })
    }

    private fun launchedFragments(binding: databinding.MainBinding) =
        (binding.root.context as MainActivity).supportFragmentManager.fragments

    @Test
    fun selectingTabsSwitchesPagesAndEverySecondSelectionShowsTheInterstitial() {
        val activity = launch()
        val binding = activity.getViewBinding()
        binding.tabLayout.getTabAt(1)!!.select()
        idle()
        assertEquals(1, binding.viewPager.currentItem)
        assertEquals(0, shown)

        binding.tabLayout.getTabAt(2)!!.select()
        idle()
        assertEquals(2, binding.viewPager.currentItem)
        assertEquals(1, shown)

        binding.tabLayout.getTabAt(3)!!.select()
        idle()
        assertEquals(3, binding.viewPager.currentItem)
        assertEquals(1, shown)
    }

    @Test
    fun aClosedMainScreenLeavesNothingWatchingTheApp() {
        val app = ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry
        val before = app.observerCount
        launch()
        controller.pause().stop().destroy()
        idle()
        assertEquals(before, app.observerCount)
    }

    @Test
    fun askedAgainForAPageThePagerGetsANewOne() {
        val binding = launch().getViewBinding()
        // the first page is in the pager; a page handed out again would be added twice
        assertFalse((binding.viewPager.adapter as TabsPagerAdapter).createFragment(0).isAdded)
    }

    companion object {
        var shown = 0
    }
}
