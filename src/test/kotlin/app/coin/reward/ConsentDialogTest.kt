package app.coin.reward

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import app.launch.LaunchMode
import app.launch.SplashLaunchManager
import app.util.AppContextHolder
import app.prefs.useTestPrefs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowContextImpl

/**
 * The launch page's consent dialogs, shown as the launch page shows them: the policy dialog first;
 * refusing it brings the second-chance agreement dialog; refusing that too ends the launch.
 */
@RunWith(RobolectricTestRunner::class)
class ConsentDialogTest {
    private lateinit var activity: FragmentActivity
    private lateinit var launch: SplashLaunchManager

    @Before
    fun setUp() {
        activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        AppContextHolder.context = activity.applicationContext
        useTestPrefs(activity, "consent")
        // The dialogs ask for the layout inflater by its hidden name, "" at run time.
        Shadow.extract<ShadowContextImpl>(activity.baseContext).setSystemService("", activity.layoutInflater)
        launch = ViewModelProvider(activity)[SplashLaunchManager::class.java]
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun refusingBothDialogsEndsTheLaunchAndAgreeingGoesOn() {
        val policy = PolicyDialog()
        policy.show(activity.supportFragmentManager, "policy")
        idle()
        policy.binding.disagreeButton.performClick()
        idle()
        assertEquals(LaunchMode.Custom, launch.splashState.value)
        assertFalse(policy.isAdded)

        val agreement = AgreementDialog()
        agreement.show(activity.supportFragmentManager, "agreement")
        idle()
        agreement.binding.disagreeButton.performClick()
        idle()
        assertEquals(LaunchMode.Deferred2, launch.splashState.value)
        assertFalse(agreement.isAdded)

        val again = AgreementDialog()
        again.show(activity.supportFragmentManager, "agreement")
        idle()
        again.binding.agreeButton.performClick()
        idle()
        assertEquals(LaunchMode.Express, launch.splashState.value)
    }
}
