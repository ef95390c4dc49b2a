package app.measure

import ad.model.AdConfigBundle
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.startup.InitializationProvider
import app.R
import app.ads.AdWorkshopCache
import app.ads.TestAdNetwork
import app.ads.stubTwo.ClusterConfig
import app.ads.stubTwo.DisplayUtils
import app.launch.AppLauncher
import app.databinding.MenuItemBinding
import app.dialog.ConfirmDialog
import app.prefs.PreferenceStore
import app.util.AppContextHolder
import app.prefs.useTestPrefs
import app.ads.TestStrategy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The tools tab (PromoFragment) lists the tools and a tap opens the matching screen. */
@RunWith(RobolectricTestRunner::class)
class PromoFragmentTest {

    private lateinit var activity: FragmentActivity
    private lateinit var fragment: PromoFragment

    @Before
    fun setUp() {
        activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        AppContextHolder.context = activity.applicationContext
        useTestPrefs(activity, "prefs")
        // a recognition token is at hand (its key is a hidden string, "" at run time), so the tab asks for none
        PreferenceStore.getInstance().putString("", "token")
    }

    private fun showTab() {
        fragment = PromoFragment.newInstance()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
    }

    // The permission PermissionHelper checks is a hidden string, "" at run time
    private fun grantCamera() = shadowOf(activity.application).grantPermissions("")

    private fun row(position: Int): MenuItemBinding {
        val list = fragment.binding.recyclerView
        list.measure(0, 0)
        list.layout(0, 0, 1080, 4000)
        val root = list.findViewHolderForAdapterPosition(position)!!.itemView
        return MenuItemBinding.bind(root)
    }

    private fun tap(position: Int) {
        row(position).container.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theTabListsEveryToolAndATapOpensItsScreen() {
        grantCamera()
        showTab()

        assertEquals(9, fragment.binding.recyclerView.adapter!!.itemCount)
        assertEquals(activity.getString(R.string.tool_scan), row(0).title.text.toString())
        assertEquals(activity.getString(R.string.tool_text_sub), row(2).subTitle.text.toString())

        tap(0)
        assertEquals(CaptureActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

        // photo recognition kinds open the photo screen with their type
        for (position in 2..8) {
            tap(position)
            val started = shadowOf(activity).nextStartedActivity
            assertEquals(PhotoCaptureActivity::class.java.name, started.component!!.className)
            assertEquals(position + 1, started.getIntExtra("", 0))
        }
    }

    @Test
    fun measuringAsksFirstAndOpensTheMeasuringScreenOnConfirm() {
        grantCamera()
        showTab()

        tap(1)
        assertNull(shadowOf(activity).nextStartedActivity)
        val prompt = fragment.childFragmentManager.fragments.filterIsInstance<app.dialogs.ConfirmDialog>().single()
        prompt.binding.button.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(MeasureActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun withoutTheCameraATapAsksForItBeforeOpeningAnything() {
        showTab()

        tap(0)
        assertNull(shadowOf(activity).nextStartedActivity)
        val prompt = fragment.childFragmentManager.fragments.filterIsInstance<ConfirmDialog>().single()
        assertEquals(activity.getString(R.string.permission_required), prompt.binding.message.text.toString())
        prompt.binding.cancelButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(fragment.childFragmentManager.fragments.none { it is ConfirmDialog })
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun measuringStillOpensWhenTheInterstitialBeforeItCannotShow() {
        // what the manifest's androidx-startup provider does at process start: the process lifecycle
        // that tells the app is in front, so the tab shows its ads
        Robolectric.setupContentProvider(InitializationProvider::class.java, activity.packageName + ".androidx-startup")
        DisplayUtils.appContext = activity.application
        DisplayUtils.setConfig(ClusterConfig(ClusterConfig.ClusterConfigBuilder()))
        AppLauncher.markLaunched()
        // slot 2000's interstitial loads, but the network cannot show it
        var shown = false
        AdWorkshopCache.putAdWorkshop(9, TestAdNetwork { shown = true; onShowFailedCode(1, "") })
        // The strategy's JSON keys are hidden strings, so the parsed strategy is put in place directly.
        val slot = TestStrategy.slot(2000, 9, "measure-gate-" + System.nanoTime(), "200", 10)
        TestStrategy.put(AdConfigBundle(mapOf(9 to ""), emptyList(), listOf(slot)))
        TestStrategy.dropSlotLoad()
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        activity = controller.get()
        try {
            grantCamera()
            showTab()
            tap(1)
            val prompt = fragment.childFragmentManager.fragments.filterIsInstance<app.dialogs.ConfirmDialog>().single()
            prompt.binding.button.performClick()
            var started: Intent? = null
            val until = System.currentTimeMillis() + 5000
            while (started == null && System.currentTimeMillis() < until) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
                Thread.sleep(10)
                started = shadowOf(activity).nextStartedActivity
            }
            assertTrue(shown)
            assertEquals(MeasureActivity::class.java.name, started?.component?.className)
        } finally {
            // the app goes to the background again, as the other cases expect
            controller.pause().stop().destroy()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            AdWorkshopCache.adWorkshops.remove(9)
            TestStrategy.dropSlotLoad()
        }
    }
}
