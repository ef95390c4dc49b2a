package app.reward.dialog

import ad.model.AdConfigBundle
import android.os.Looper
import app.ads.stubTwo.ClusterConfig
import app.ads.stubTwo.DisplayUtils
import app.coin.reward.ShadowHiddenColor
import app.launch.AppLauncher
import app.util.AppContextHolder
import app.prefs.useTestPrefs
import app.ads.TestStrategy
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowContextImpl

/** The ad prompt page AdHelper.openAdScreen starts. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowHiddenColor::class])
class AdPromptActivityTest {

    @After
    fun resetSlotStore() = TestStrategy.dropSlotLoad()

    @Test
    fun theLoadingDialogIsDismissedWhenTheFullscreenAdFails() {
        val app = RuntimeEnvironment.getApplication()
        AppContextHolder.context = app
        useTestPrefs(app, "prefs")
        DisplayUtils.setConfig(ClusterConfig(ClusterConfig.ClusterConfigBuilder()))
        AppLauncher.markLaunched()
        // a strategy with no ad for slot 1020 (nor any other): the fullscreen ad's load fails
        TestStrategy.put(AdConfigBundle(emptyMap(), emptyList(), emptyList()))
        TestStrategy.dropSlotLoad()
        val controller = Robolectric.buildActivity(AdPromptActivity::class.java)
        // The dialog asks for the inflater by its hidden name, "" at run time.
        Shadow.extract<ShadowContextImpl>(controller.get().baseContext).setSystemService("", controller.get().layoutInflater)
        val page = controller.setup().get()
        assertTrue(page.adDialog.isAdded)

        val until = System.currentTimeMillis() + 3000
        do {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
            Thread.sleep(10)
        } while (System.currentTimeMillis() < until && page.adDialog.isAdded)
        assertFalse(page.adDialog.isAdded)
    }
}
