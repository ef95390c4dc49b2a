/*
 * Runs a withdraw screen that shows the coin balance and a withdraw button with a pulsing stroke,
 * and only allows withdrawal at or above a configured minimum coin count, with rewarded ads in the
 * flow. init wires the buttons to one shared debounce timestamp, sets the button look from the
 * Step1 config and starts an ad load behind a loading Page. A ready ad goes through
 * AdLoadListenerAdapter to a layout listener that closes the Page and asks the flyweight factory
 * for an ad. ShowAdCallback then shows it and RewardAdCloseListener logs revenue. rewardPopup
 * holds at most one Page, and closing it may attach OnDialogListener.
 */
package NorsaLin

import app.R
import aderror.AdError
import ads.AdEventLogger
import app.ads.AdInstance as AdFlyweight
import ads.AdShowListener
import NorsaLin.AdLoadCallback
import anim.AnimType
import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.view.ViewTreeObserver
import androidx.activity.ComponentActivity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.CreationExtras
import app.ads.AdFlyweightLoader
import app.adapters.ActivityAttachListener
import ad.timeout.AdManager
import kotlinx.coroutines.launch
import eventbus.EventBus
import eventbus.EventBusProvider
import app.util.ToastUtils

class WithdrawActivity : Activity<ActivityWithdrawBinding>(), Pullable {

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, WithdrawActivity::class.java))
        }

        /**
         * Release builds open the screen only when getMyAutoCode is true and the network is not
         * Wi-Fi. Debug builds always open it.
         */
        fun autoStart(context: Context) {
            if (!BuildConfig.DEBUG) {
                if (!ConfigManager.getMyAutoCode()) return
                if (NetworkUtils.isWifi(context)) return
                start(context)
            }else{
                start(context)
            }

        }
    }

    // Same wiring as the viewModels() delegate: store, factory and creation extras of this activity
    private val autoViewModel: DuckViewModel by ViewModelLazy(
        DuckViewModel::class,
        ViewModelStoreProducer(this),
        DefaultFactoryProducer(this),
        CreationExtrasProducer(null, this)
    )

    /**
     * The withdraw and ad dialogs read this. While it is null, the cash click does nothing and
     * both showAdDialog and the OnDialogListener attach are skipped.
     */
    private var coinBalance: CoinBalance? = null

    private lateinit var colorAnimator: ValueAnimator

    /**
     * Time of the last accepted click, shared by the close, cash and question buttons. A tap on
     * any of them blocks all three for TIME_THRESHOLD.
     */
    private var elapsedTime: Long = 0

    private val TIME_THRESHOLD = 1 * 1 * 500L

    private lateinit var tracker: WithdrawTracker

    override fun init() {

        super.init()

        tracker = WithdrawTracker()

        removeStatus()
        AdFlyweightLoader.AdFlyweightFactory.showAd(this)

        // Runs as soon as the screen opens, so the loading Page appears and the ad request starts
        // before the user taps anything.
        loadAd()

        getViewBinding().close.setOnClickListener {
            // Example: an accepted tap at 700 ms followed by a tap at 1000 ms gives 300 < 500, so
            // the second tap is dropped and the timestamp is not updated.
            if (System.currentTimeMillis() - elapsedTime < TIME_THRESHOLD) {
                return@setOnClickListener
            }
            elapsedTime = System.currentTimeMillis()

            showMainNotice()

        }

        // Builds colorAnimator, which must exist before the coroutine below calls start on it.
        initAccelerationColors()

        // The start is delayed 500 ms inside lifecycleScope, so it never runs if the lifecycle
        // ends first.
        lifecycleScope.launch {


            kotlinx.coroutines.delay(500L)

            colorAnimator.start()


        }

        getViewBinding().cash.setOnClickListener {
            if (System.currentTimeMillis() - elapsedTime < TIME_THRESHOLD) {
                return@setOnClickListener
            }
            elapsedTime = System.currentTimeMillis()
            if (coinBalance != null) {
                // Example: 800 coins against a minimum of 1000 shows the insufficient-coins toast
                // instead of the dialog.
                if (coinBalance!!.coin >= ConfigManager.getMinCoin()) {


                    showWithdrawDialog()
                } else {
                    ToastUtils.show(
                        getDraw("image_gold"),
                        loge("Insufficient gold coins"),
                        AnimType.SCALE
                    )
                }

            }
        }

        getViewBinding().question.setOnClickListener {
            if (System.currentTimeMillis() - elapsedTime < TIME_THRESHOLD) {
                return@setOnClickListener
            }
            elapsedTime = System.currentTimeMillis()
            startActivity(
                Intent(
                    this@WithdrawActivity,
                    GoldExchangeActivity::class.java
                )
            )
        }

        getViewBinding().price1.text = ConfigManager.getCoinPrice()

        getViewBinding().coin1.text = ConfigManager.getCoinBalance().toString()

        lifecycleScope.launch {
            // Missing Step1 config counts as closed, and a missing watchedAdCount counts as 15.
            // Open with a positive count shows the count badge and hides the icon. Open with zero
            // shows the cash icon. Closed hides both.
            val step1 = ConfigManager.getStep1() ?: Step1(false, 0, 0, "")
            val watchedAdCount = step1.watchedAdCount ?: 15

            if (step1.isOpen == true) {
                if (watchedAdCount > 0) {
                    getViewBinding().cash.setText("")
                    getViewBinding().icon.setImageResource(R.drawable.ic_play)
                    getViewBinding().icon.gone()
                    getViewBinding().counts.visible()
                    getViewBinding().counts.text = "$watchedAdCount"
                } else {
                    getViewBinding().cash.setText("")
                    getViewBinding().icon.setImageResource(R.drawable.ic_cash)
                    getViewBinding().icon.visible()
                    getViewBinding().counts.gone()
                }
            } else {
                getViewBinding().cash.setText("")
                getViewBinding().icon.setImageResource(R.drawable.ic_cash)
                getViewBinding().icon.gone()
                getViewBinding().counts.gone()
                // The price panel uses the balance cached in AppCache, not the coinBalance field.
                // It appears only when the gold-price switch is on and that cached balance reaches
                // the minimum.
                if (ConfigManager.getSwitchGoldPrice() && AppCache.getCoinBalance() >= ConfigManager.getMinCoin()) {
                    getViewBinding().clPrice.visible()
                    getViewBinding().tvPrice.text =
                        DataUtils.formatMoneyWithCurrency(
                            AppCache.getCoinBalance(), "$"
                        )
                } else {
                    getViewBinding().clPrice.gone()
                }
            }
        }

        AdManager.init(this, ServerKeys.KEY_COIN_REWARD, ConfigManager.getNoticeCode())
        // Registers this activity so that onPull can be delivered to it.
        registerPull()

        tracker.reportPageViewExpose(this)
    }

    private var rewardPopup: Page? = null

    private var backIntercept: BackIntercept? = null

    /**
     * Chosen by getOnclickBack: 0 closes the screen, 1 ignores the tap, and 2 shows a
     * BackIntercept that is created once and reused. Case 2 does nothing while a Page is showing,
     * and any other value does nothing.
     */
    fun showMainNotice() {
        when (ConfigManager.getOnclickBack()) {
            0 -> finish()
            1 -> {}
            2 -> {
                if (rewardPopup != null) return
                if (backIntercept == null) {
                    backIntercept = BackIntercept(this)
                }
                backIntercept!!.leagacy()
            }
        }
    }

    private fun initAccelerationColors() {
        // Goes from the 30% alpha color to the opaque one and back. Because the last value equals
        // the first, the infinite RESTART loop has no visible jump.
        colorAnimator = ValueAnimator.ofObject(
            ArgbEvaluator(),
            getColor("#4D2EFAEF"),     // start color with 30% alpha
            getColor("#FFAFE9F7"),     // end color with 100% alpha
            getColor("#4D2EFAEF")      // back to the start color
        ).apply {
            duration = 3150 // 1050ms x 3
            repeatMode = ValueAnimator.RESTART
            repeatCount = ValueAnimator.INFINITE
            addUpdateListener { animator ->
                val color = animator.animatedValue as Int
                // Each animation frame repaints only the stroke of the cash button.
                getViewBinding().cash.setStrokeColor(color)
            }
        }
    }

    private fun showWithdrawDialog() {
        // While Step1 is open and AdCode is below 3, another ad is loaded instead of the dialog.
        // Example: AdCode 2 leads to loadAd, AdCode 3 leads to showAdDialog. A null Step1 fails
        // the isOpen check and goes straight to the dialog.
        val step1 = ConfigManager.getStep1()
        val watchedCount = step1?.AdCode ?: 0;
        if (step1?.isOpen == true && watchedCount < 3) {
            loadAd()
        } else {
            coinBalance?.let { showAdDialog(it) }
        }
    }

    /**
     * Does nothing unless a Page is showing. After dismissing it, if the Wi-Fi auto dialog switch
     * is on and the balance is known, it attaches OnDialogListener through AttachedActivity.
     */
    private fun hideSecondaryDialog() {
        if (rewardPopup != null) {
            rewardPopup!!.dismiss()
            rewardPopup = null

            if (ConfigManager.getWifiAutoDialog()) {
                coinBalance?.let {
                    AttachedActivity.tryAttach(
                        this,
                        OnDialogListener(it),
                        lifecycleScope
                    )
                }
            }
        }
    }

    private fun showMidDialog(type: Page.Type, load: Boolean = false) {
        // Any existing Page is dismissed first, so rewardPopup never holds two Pages. That
        // dismissal can also trigger the attach step.
        hideSecondaryDialog()
        rewardPopup = Page(this)
        rewardPopup?.show(getViewBinding().root, type, load)
    }

    private fun loadAd() {


        // The loading Page is shown before the request is sent. The load result is handled by
        // AdLoadListenerAdapter.
        showMidDialog(Page.Type.Ad, true)
        AdManager.loadAd(
            this,
            ServerKeys.KEY_COIN_REWARD,
            ConfigManager.getNoticeCode(),
            AdLoadListenerAdapter(this)
        )


    }

    override fun onPull() {
        // onRewarded is passed as the callback that runs when the dialog reports a reward.
        ToastUtils.DialogChemist.show(this, ::onRewarded)
    }

    private fun onRewarded() {
        // Increments AdCode, shows GoldBrewerDialog, saves Step1 and updates the badge with the
        // number of ads left. Here a missing watchedAdCount counts as 6. Example: AdCode 2 becomes
        // 3 and with a maximum of 6 the flag is true and the badge shows 3. At AdCode 6 the flag
        // is false and the badge shows 0. A null Step1 leaves the badge at 6.
        val step1 = ConfigManager.getStep1()
        step1?.AdCode = (step1?.AdCode ?: 0) + 1

        val maxAd = step1?.watchedAdCount ?: 6
        val currentCode = step1?.AdCode ?: 0
        val maxCodeCounts = (currentCode < maxAd)

        GoldBrewerDialog.show(this, step1, maxCodeCounts)

        ConfigManager.setStep1(step1)
        getViewBinding().counts.text = "${maxAd - currentCode}"
    }

    /**
     * Public entry point so the nested callbacks can close the Page.
     */
    fun dismissSecondaryDialog() {
        hideSecondaryDialog()
    }

    fun getTracker(): WithdrawTracker = tracker

    fun getCoinBalance(): CoinBalance? = coinBalance

    fun getViewBinding(): ActivityWithdrawBinding = binding

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    override fun onDestroy() {
        // The guard covers a destroy that happens before init has built the animator.
        if (::colorAnimator.isInitialized) {
            colorAnimator.cancel()
        }
        super.onDestroy()
    }

    /**
     * Index 0 reports button 2 and runs the withdraw flow. Index 1 only reports button 1. Other
     * indexes are ignored.
     */
    fun onMainPopupClicked(index: Int) {
        when (index) {
            0 -> { // withdraw now
                tracker.reportClickButton(2, this)
                showWithdrawDialog()
            }

            1 -> { // continue withdrawing
                tracker.reportClickButton(1, this)
            }
        }
    }

    class ViewModelStoreProducer(private val activity: ComponentActivity) :
        Function0<ViewModelStore> {
        override fun invoke(): ViewModelStore = activity.viewModelStore
    }

    class DefaultFactoryProducer(private val activity: ComponentActivity) :
        Function0<ViewModelProvider.Factory> {
        override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
    }

    class CreationExtrasProducer(
        private val extrasProducer: Function0<CreationExtras?>?,
        private val activity: ComponentActivity
    ) : Function0<CreationExtras> {
        /**
         * Uses the supplied extras when the producer exists and returns non-null, otherwise the
         * activity defaults. With the null passed above, the defaults are always used.
         */
        override fun invoke(): CreationExtras {
            return extrasProducer?.invoke()
                ?: activity.defaultViewModelCreationExtras
        }
    }

    class AdLoadListenerAdapter(private val parent: WithdrawActivity) :
        AdLoadListener {
        /**
         * Showing is deferred to the next layout pass of the ad view. Each ready call adds another
         * listener.
         */
        override fun onAdReady(adInfo: AdManager.AdInfo) {
            parent.getViewBinding().ad.getViewTreeObserver()
                .addOnGlobalLayoutListener(
                    AdReadyGlobalLayoutListener(
                        parent,
                        adInfo.platformType
                    )
                )
        }

        /**
         * A failed load closes the loading Page and shows a toast.
         */
        override fun onAdFailed() {
            parent.dismissSecondaryDialog()
            ToastUtils.show(
                "",
                "",
                AnimType.SCALE
            )
        }
    }

    private class AdReadyGlobalLayoutListener(
        private val onValid: WithdrawActivity,
        private val adType: Int
    ) :
        ViewTreeObserver.OnGlobalLayoutListener {

        private var isInvalid: Boolean = false

        /**
         * Returns early, and stays registered, while the activity is destroyed or finishing, the
         * current scene is being removed, or the listener has been invalidated, so a later layout
         * can try again. Otherwise it preloads, removes itself so it acts once, closes the Page
         * and requests the ad.
         */
        override fun onGlobalLayout() {
            if (onValid.isDestroyed || onValid.isFinishing) {
                return
            }
            if ((onValid.fetchCurrentScene()?.isRemoving() ?: false) || isInvalid) {
                return
            }

            AdManager.getInstance()
                .preloadAdAfterLayout(onValid, ServerKeys.KEY_COIN_REWARD)

            onValid.getViewBinding().ad.getViewTreeObserver()
                .removeOnGlobalLayoutListener(this)

            onValid.dismissSecondaryDialog()

            AdFlyweightLoader.AdFlyweightFactory.showAdFlyweight(
                onValid,
                ShowAdCallback(onValid, onValid.getCoinBalance())
            )
        }

        /**
         * Once set, every later onGlobalLayout returns without acting.
         */
        fun invalidate() {
            isInvalid = true
        }

    }

    // Shows the loaded ad in the ad container, or reports the failure
    class ShowAdCallback(
        private val activity: WithdrawActivity,
        private val coinBalance: CoinBalance?
    ) : AdLoadCallback {
        /**
         * Shows the ad in adContainer. The balance is carried on to the close listener for revenue
         * reporting.
         */
        override fun onAdLoaded(adFlyweight: AdFlyweight) {
            val activity = activity
            val layout = activity.getViewBinding().adContainer
            adFlyweight.show(activity, layout, RewardAdCloseListener(this.activity, coinBalance))
        }

        override fun onAdLoadFailed() {
            activity.dismissSecondaryDialog()
            ToastUtils.show("", "", AnimType.SCALE)
        }
    }

    class RewardAdCloseListener(
        private val activity: WithdrawActivity,
        private val coinBalance: CoinBalance?
    ) : AdShowListener {
        override fun onAdShow() {}

        override fun onAdClose() {}

        /**
         * Handles a show error the same way as a load failure: the Page is closed and a toast is
         * shown.
         */
        override fun onAdError(adError: AdError) {
            activity.dismissSecondaryDialog()
            ToastUtils.show("", "", AnimType.SCALE)
        }

        override fun onAdRevenue(
            uuid: String,
            slotId: Int,
            platformId: Int,
            adId: String,
            price: Long,
            adActivityTime: Long,
            requestId: String
        ) {
            // Only uuid, adId and requestId are logged. The balance is then reported to the
            // tracker as a reward shown.
            AdEventLogger.log("", "", uuid, "", "", adId, "", "", requestId)
            activity.getTracker().reportRewardShown(coinBalance, activity)
        }
    }

    class OnDialogListener(private val coinBalance: CoinBalance) :
        ActivityAttachListener {
        override fun attach(activity: FragmentActivity) {
            // Wraps the coin amount in a Presenter and posts it on the EventBus, keyed by the
            // Presenter class name.
            val presenter = Presenter(coinBalance.coin)
            val messageBus = EventBusProvider.get(EventBus::class.java)
            val name = Presenter::class.java.name
            messageBus.post(name, presenter, 0L)
        }
    }

}
