/*
 * Runs a launch screen that fills a progress bar, may load and show one ad, then opens the main
 * screen with a promo screen stacked above it. LaunchProgress is started in setupViews and reports
 * back through onProgress, and finish is called on it on every exit path. On a repeat launch
 * without consent, the ad load callbacks decide when to leave. Otherwise the code leaves straight
 * away. Every exit goes through finishToMain, and the back button is ignored for the whole time
 * the screen is shown.
 */
package splash

import android.app.PendingIntent
import android.app.TaskStackBuilder
import android.content.Intent
import android.graphics.Color
import android.os.Build
import ad.timeout.AdLoadListener
import ad.timeout.AdSlotLoader
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed
import analytics.events.EventTracker
import app.about.PromoActivity
import app.adapters.BaseHintActivity
import app.adapters.StringResourceViewModel
import app.ads.AdEventListener
import app.ads.AdInstance as AdFlyweight
import app.ads.AdParamChecker
import app.callback.AppState
import app.errors.ApiError
import app.launch.LaunchProgress
import app.launch.ProgressCallback
import app.manager.AdPreloader
import app.util2.StringDecoder
import views.ActivityUtils
import databinding.SplashBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import neo.android.ctscroge.tjb.main.MainActivity

class SplashActivity : BaseHintActivity(), ProgressCallback {
    private val viewModelDelegate by viewModels<StringResourceViewModel>()
    /**
     * Built lazily under a lock, so onProgress, the title setup and the ad container all use the
     * same inflated binding.
     */
    private val bindingDelegate by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { SplashBinding.inflate(layoutInflater) }
    /**
     * Created on first use from this activity; it drives the progress bar through onProgress.
     */
    private val adControllerDelegate by lazy { LaunchProgress(this, this) }

    /**
     * Enabled from construction and given no body, so back presses are consumed while the splash
     * is shown.
     */
    class SplashBackCallback : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // Blocked
        }
    }

    /**
     * Writes the controller's value straight into the progress bar, with no clamping here.
     */
    override fun onProgress(progress: Int) {
        getViewBinding().progressBar.progress = progress
    }

    override fun getScreenName(): String = StringDecoder.decode("", "")
    override fun getTracker(): StringResourceViewModel = viewModelDelegate

    override fun setupViews() {
        AdPreloader.getInstance().preload()
        AppState.setSessionKey(StringDecoder.decode("", ""))
        ActivityUtils.setStatusBarStyle(this, Color.WHITE, true)
        getViewBinding().titleText.text = StringDecoder.decode("", "") + getString(2131820760)

        // Registered against this activity's lifecycle, so the dispatcher drops the callback when
        // the activity is destroyed.
        onBackPressedDispatcher.addCallback(this, SplashBackCallback())

        adController.start(true)
        
        AdPreloader.getInstance().preload()

        // Only a launch that is neither the first run nor consented takes the ad path. Both other
        // cases fall through to the shared exit at the bottom.
        if (!AppState.isFirstRun()) {
            AdPreloader.getInstance().preload()

            if (!AppState.isConsentGiven()) {
                EventTracker.logLaunch(getScreenName() + StringDecoder.decode("", ""))

                AdSlotLoader.getInstance().loadAd(
                    slotId = 1012,
                    listener = object : AdLoadListener {
                        override fun onAdLoaded(adFlyweight: AdFlyweight) {
                            EventTracker.logEvent(getScreenName() + StringDecoder.decode("", ""))

                            AdSlotLoader.getInstance().requestAd(1020)

                            lifecycleScope.launch {
                                // Suspends until the activity is resumed, so the ad is not
                                // attached while the screen is in the background.
                                lifecycle.withResumed {
                                    adFlyweight.show2(
                                        this@SplashActivity,
                                        getViewBinding().adContainer,
                                        object : AdEventListener {
                                            override fun onAdShown() {
                                                EventTracker.logAdEvent(getScreenName() + StringDecoder.decode("", ""))
                                            }

                                            override fun onAdError(adError: ApiError) {
                                                EventTracker.logAdEvent(getScreenName() + StringDecoder.decode("", ""))
                                            }

                                            // Of the four listener callbacks, only this one leaves
                                            // the splash screen. The others just log.
                                            override fun onAdReported(
                                                uuid: String,
                                                slotId: Int,
                                                platformId: Int,
                                                adId: String,
                                                price: Long,
                                                adActivityTime: Long,
                                                requestId: String
                                            ) {
                                                AdParamChecker.checkAdParams("", "", uuid, "", "", adId, "", "", requestId)

                                                EventTracker.logAdReported(getScreenName() + StringDecoder.decode("", ""))
                                                finishToMain()
                                            }

                                            override fun onAdClicked() {
                                                EventTracker.logAdClick(getScreenName() + StringDecoder.decode("", ""))
                                            }
                                        }
                                    )

                                    // Runs as soon as show2 returns, so the progress ends when the
                                    // ad is handed to the container, not when the ad closes.
                                    adController.finish()
                                }
                            }
                        }

                        // With no ad to show, the progress is finished and the screen leaves at
                        // once.
                        override fun onAdFailed() {
                            EventTracker.logEvent(getScreenName() + StringDecoder.decode("", ""))

                            adController.finish()
                            finishToMain()
                        }
                    },
                    scope = lifecycleScope
                )
                // Skips the fallthrough exit below, so leaving now depends on the ad callbacks.
                return
            }
        }

        adController.finish()
        finishToMain()
    }

    override fun getViewBinding(): SplashBinding = bindingDelegate

    val adController: LaunchProgress get() = adControllerDelegate

    /**
     * The 300 ms delay runs in lifecycleScope, so a destroy during the wait cancels the hand-off.
     * Main sits at the bottom of the stack and promo on top, so promo appears first and back from
     * it returns to main.
     */
    fun finishToMain() {
        lifecycleScope.launch {
            delay(300)

            val taskBuilder = TaskStackBuilder.create(this@SplashActivity)
            taskBuilder.addNextIntent(createMainIntent())

            val promoIntent = Intent(this@SplashActivity, PromoActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            taskBuilder.addNextIntent(promoIntent)

            // From Android 12 (S) a PendingIntent must state its mutability. Older versions use
            // one-shot instead.
            val pendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                taskBuilder.getPendingIntent(
                    0,
                    PendingIntent.FLAG_IMMUTABLE
                )
            } else {
                taskBuilder.getPendingIntent(
                    0,
                    PendingIntent.FLAG_ONE_SHOT
                )
            }

            // If the send is cancelled, the error is only printed and the activity still finishes.
            try {
                pendingIntent.send()
            } catch (e: PendingIntent.CanceledException) {
                e.printStackTrace()
            }

            finish()
        }
    }

    fun createMainIntent(): Intent {
        return Intent(this, MainActivity::class.java).apply {
            // Clearing the task makes main the root of a fresh task, so the splash is not left
            // under it.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the progress controller once the activity is gone.
        adController.cancel()
    }
}
