/*
 * Shows the user's profile screen (avatar, nickname, level and coin balance) and runs the login,
 * score-submission and rewarded-ad flows from its buttons. initViews wires everything once: it
 * fills text from LevelManager, collects AccountManager.userInfo and WalletManager.balanceFlow,
 * and subscribes to ErrorInfo events on the shared event bus. A confirmed login response leads to
 * showRewardAd, and a dismissed score dialog leads to showAdDialog. Both load slot 2000 with this
 * fragment as listener, so onAdLoaded shows the ad and onAdReported hands an AdEvent to TaskStore
 * under sourceTag.
 */
package ZalmeZo

import eventbus.EventBusProvider
import eventbus.EventBus
import app.account.AccountManager
import app.account.ConsentActionListener
import ad.timeout.AdLoadListener
import ad.timeout.AdSlotLoader
import app.errors.ApiError
import analytics.events.EventTracker
import app.callback.AppState
import app.adapters.BaseFragment as BaseBindingFragment
import app.adapters.BaseHintActivity
import app.adapters.ResourceIds
import ValraFen.ChannelHelper
import app.widget.UpdateListener
import databinding.ProfileBinding
import app.dialog.ScoreDialogFragment
import FentaZa.AdEvent
import app.ads.AdEventListener
import app.ads.AdInstance as LoadedAd
import app.util.formatPercent
import logging.AppLogger
import app.auth.wechat.ErrorInfo
import app.auth.wechat.WeChatLoginManager as LoginManager
import EEccc3cc476.ProgressDialogFragment as LoginDialogFragment
import app.util.AppUtils
import app.util2.StringDecoder
import app.task.TaskStore
import app.pool.LevelManager
import app.pool.report
import app.adapters.AppConfigManager
import coil.Coil
import coil.request.ImageRequest
import coil.transform.CircleCropTransformation
import views.ActivityUtils
import NorsaLin.WalletManager

import android.animation.ValueAnimator
import android.content.Intent
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.proto.GetUinfo
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope

import kotlinx.coroutines.Dispatchers

class ProfileFragment : BaseBindingFragment<ProfileBinding>(), AdLoadListener,
    AdEventListener, ConsentActionListener {
    companion object {
        /**
         * Takes no arguments, so initViews falls back to the default sourceTag unless the caller
         * sets arguments on the returned fragment.
         */
        @JvmStatic
        fun newInstance(): ProfileFragment {
            return ProfileFragment()
        }
    }

    /**
     * Only loadAds sets this, on a roll of 1 or 5. It stays null until then and is never cleared,
     * so it keeps the last slot chosen.
     */
    private var adType: Int? = null

    /**
     * Created on first use by showLoginDialog and reused after that. dismissLoginDialog acts only
     * while the instance is added to a fragment manager.
     */
    private var loginDialog: LoginDialogFragment? = null

    /**
     * Replaced in initViews from the fragment arguments, then used as the key passed to
     * TaskStore.submitTask for every reported ad.
     */
    private var sourceTag = StringDecoder.decode("", "")

    /**
     * Joins decoded labels with the channel, the app start time and the installed versionName in a
     * fixed order, then sends them as one string through report.
     */
    private fun logDeviceInfo() {
        val s = StringDecoder.decode("", "")
        val s2 = ChannelHelper.getChannel()
        val s3 = StringDecoder.decode("", "")
        val s6 = AppState.startTime().toString()
        val s7 = StringDecoder.decode("", "")
        val s10 = requireContext().packageManager.getPackageInfo(requireContext().packageName, 0).versionName
        val sb = s + s2 + s3 + s6 + s7 + s10
        report(StringDecoder.decode("", "") + sb)
    }

    private fun buildAgreementText(): SpannableString {
        val resources = requireContext().resources
        val text = StringDecoder.decode("", "")
        val highlight = StringDecoder.decode("", "")
        val spannable = SpannableString(text)

        val colorSpan = ForegroundColorSpan(
            ResourcesCompat.getColor(resources, ResourceIds.ColorIds.highlightColor, requireContext().theme)
        )

        // The span starts at the first occurrence of the highlight in the text and covers its
        // length. Inclusive flags extend the color to text inserted at either edge.
        val start = text.indexOf(highlight)
        val end = start + highlight.length
        spannable.setSpan(colorSpan, start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE)

        return spannable
    }

    /**
     * Logs the login state first. When logged out it starts WeChat login and drops the action, so
     * the user must tap again once logged in. The host activity must be a BaseHintActivity, or the
     * cast throws.
     */
    private fun requireLogin(yesLogin: () -> Unit) {
        val b = AccountManager.isLoggedIn()
        EventTracker.logEvent(StringDecoder.decode("", ""), params = mapOf(StringDecoder.decode("", "") to b))
        if (b) {
            yesLogin()
        } else {
            LoginManager.startWeChatLogin(requireActivity() as BaseHintActivity)
            EventTracker.logAction(StringDecoder.decode("", ""))
        }
    }

    private fun dismissLoginDialog() {
        if (loginDialog?.isAdded == true) {
            loginDialog?.dismissAllowingStateLoss()
        }
    }

    /**
     * A null response changes nothing, and each field is applied only when non-empty. Both values
     * are stored in LevelManager, which initViews reads the next time the view is built.
     */
    private fun bindUserInfo(userInfo: GetUinfo.GetUserInfoResp?) {
        if (userInfo != null) {
            val avatar = userInfo.avatar
            if (avatar.isNotEmpty()) {
                LevelManager.shareTitle = avatar
                val avatarView = binding.avatarView
                val imageLoader = Coil.imageLoader(avatarView.context)
                val requestBuilder = ImageRequest.Builder(avatarView.context)
                requestBuilder.data(LevelManager.shareTitle)
                val targetBuilder = requestBuilder.target(avatarView)
                targetBuilder.transformations(CircleCropTransformation())
                targetBuilder.crossfade(true)
                imageLoader.enqueue(targetBuilder.build())
            }
            val nickname = userInfo.nickname
            if (nickname.isNotEmpty()) {
                LevelManager.shareText = nickname
                binding.titleText.text = LevelManager.shareText
                binding.subtitleText.text = LevelManager.shareText
            }
        }
    }

    /**
     * The hint dialog stays up until one of onAdLoaded, onAdFailed or onAdError calls
     * dismissSecondaryDialog.
     */
    private fun showAdDialog() {
        showHintTextDialog(StringDecoder.decode("", ""))
        AdSlotLoader.getInstance().loadAd(2000, listener = this, scope = this.lifecycleScope)
    }

    /**
     * Same slot-2000 load as showAdDialog, without the hint dialog. onAdLoaded still calls
     * dismissSecondaryDialog.
     */
    private fun showRewardAd() {
        AdSlotLoader.getInstance().loadAd(2000, listener = this, scope = this.lifecycleScope)
    }

    private fun showLoginDialog() {
        if (loginDialog == null) {
            loginDialog = LoginDialogFragment()
        }
        // An instance that is already added is dismissed before show, so the same fragment object
        // is not shown twice while attached.
        if (loginDialog?.isAdded == true) {
            loginDialog?.dismissAllowingStateLoss()
        }
        loginDialog?.show(childFragmentManager, StringDecoder.decode("", ""))
    }

    private fun showBindDialog() {
        LevelRewardDialogFragment().show(childFragmentManager, StringDecoder.decode("", ""))
    }

    private fun openAppSettings() {
        Intent().apply {
            // The action is the app's package name plus a decoded suffix. startActivity throws
            // ActivityNotFoundException if no component handles it.
            action = requireActivity().packageName + StringDecoder.decode("", "")
            startActivity(this)
        }
    }


    private fun setupLinkText() {
        val bindLink = requireContext().resources.getString(ResourceIds.StringIds.bindLink)
        val spannableString = SpannableString(bindLink)
        // Underlines the whole string, from index 0 to its length.
        spannableString.setSpan(UnderlineSpan(), 0, bindLink.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)

        binding.bindLinkText.text = spannableString
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ProfileBinding {
        return ProfileBinding.inflate(inflater, container, false)
    }


    /**
     * Runs only when cashText has text, which cashButton fills only for a nonzero balance. The
     * goal and level checks only log and never block the dialog. For example, a reached goal at
     * level 5 logs and continues, and at level 20 it continues silently. Dismissing the score
     * dialog starts showAdDialog.
     */
    private fun submitScore() {
        if (binding.cashText.text != null) {
            if (TextUtils.isEmpty(binding.cashText.text)) {
                AppLogger.log(StringDecoder.decode("", ""))
                return
            }
            if (LevelManager.hasReachedGoal()) {
                if (LevelManager.getLevel() < 17) {
                    AppLogger.log(StringDecoder.decode("", ""))
                }
            } else {
                AppLogger.log(StringDecoder.decode("", ""))
            }
            ScoreDialogFragment.create().apply {
                onDismiss = {
                    showAdDialog()
                }
            }.show(childFragmentManager, StringDecoder.decode("", ""))
        }
    }

    override fun onResume() {
        super.onResume()
        // Rewrites the coins text from LevelManager on every resume, not only when balanceFlow
        // emits.
        binding.coinsText.text = LevelManager.getCoins().formatPercent()
    }

    override fun onConfirm() {
    }

    override fun onDecline() {
    }

    override fun onAdClicked() {
    }

    override fun onSkip() {
    }

    override fun onRetry() {
    }

    override fun onAdLoaded(adFlyweight: LoadedAd) {
        dismissSecondaryDialog()
        // Passes this fragment as the AdEventListener, so onAdReported and the other ad callbacks
        // come back here.
        adFlyweight.show2(requireActivity(), binding.scrollView, this@ProfileFragment)
    }

    override fun onAdFailed() {
        AppLogger.log(StringDecoder.decode("", ""))
        dismissSecondaryDialog()
    }

    override fun onAdError(adError: ApiError) {
        AppLogger.log(StringDecoder.decode("", ""))
        dismissSecondaryDialog()
    }


    /**
     * Each report shows a hint dialog and submits an AdEvent built from six of the values.
     * requestId is not included.
     */
    override fun onAdReported(
        uuid: String,
        slotId: Int,
        platformId: Int,
        adId: String,
        price: Long,
        adActivityTime: Long,
        requestId: String
    ) {
        showHintTextDialog(StringDecoder.decode("", ""))
        TaskStore.submitTask(sourceTag, AdEvent(uuid, slotId, platformId, adId, price, adActivityTime))
    }

    override fun getScreenName(): String {
        return StringDecoder.decode("", "")
    }

    override fun initViews() {
        // Requests slot 2000 up front. showAdDialog and showRewardAd load this same slot later.
        AdSlotLoader.getInstance().requestAd(2000)
        (binding.avatarView.layoutParams as ConstraintLayout.LayoutParams).setMargins(
            0, ActivityUtils.getStatusBarHeight(requireContext()), 0, 0
        )

        // Falls back to a decoded default when there are no arguments or the key is missing.
        sourceTag = arguments?.getString(StringDecoder.decode("", "")) ?: StringDecoder.decode("", "")
        binding.titleText.text = LevelManager.shareText
        binding.subtitleText.text = LevelManager.shareText
        binding.levelText.text = String.format(StringDecoder.decode("", ""), LevelManager.getLevel().toString())
        binding.loginButton.setOnClickListener {
            requireLogin {
                submitScore()
            }

        }

        // Each emitted userInfo, including null, goes through bindUserInfo. Collection is
        // suspended while the lifecycle is below CREATED.
        this@ProfileFragment.lifecycleScope.launchWhenCreated {
            AccountManager.userInfo.collect { userInfo ->
                bindUserInfo(userInfo)
            }
        }
        binding.cashButton.setOnClickListener {
            EventTracker.logEvent(StringDecoder.decode("", ""))
            // A zero balance logs and returns, leaving cashText as it was, so submitScore's empty
            // check still stops there.
            if (WalletManager.balanceFlow.value == 0) {
                AppLogger.log(StringDecoder.decode("", ""))
                return@setOnClickListener
            }
            binding.cashText.text = LevelManager.getCoins().formatPercent()
        }
        binding.settingsButton.setOnClickListener {
            openAppSettings()
        }

        // Avatar image loading
        val avatarView = binding.avatarView
        // Loads whatever shareTitle holds when the view is built. bindUserInfo repeats this load
        // when a non-empty avatar arrives.
        val imageLoader = Coil.imageLoader(avatarView.context)
        val requestBuilder = ImageRequest.Builder(avatarView.context)
        requestBuilder.data(LevelManager.shareTitle)
        val targetBuilder = requestBuilder.target(avatarView)
        targetBuilder.transformations(CircleCropTransformation())
        targetBuilder.crossfade(true)
        imageLoader.enqueue(targetBuilder.build())

        binding.agreementText.text = buildAgreementText()


        // Setup link text and click handler
        setupLinkText()
        binding.bindLinkText.setOnClickListener {
            EventTracker.logEvent(StringDecoder.decode("", ""))
            showBindDialog()
        }

        this@ProfileFragment.lifecycleScope.launchWhenCreated {
            WalletManager.balanceFlow.collect { balance ->
                if (binding.coinsText.text.isEmpty()) {
                    binding.coinsText.text =
                        (balance / AppConfigManager.rewardSystem.scale).toString()
                } else {
                    ValueAnimator.ofFloat(
                        binding.coinsText.text.toString().toFloat(),
                        (balance / AppConfigManager.rewardSystem.scale).toFloat()
                    )
                        .setDuration(400)
                        .apply {
                            val format = StringDecoder.decode("", "") + StringDecoder.decode("", "") + ""
                            interpolator = AccelerateInterpolator()
                            // UpdateListener receives the view and the format built just above and
                            // writes each animated value into coinsText.
                            addUpdateListener(UpdateListener(binding.coinsText, format))
                        }
                        .start()
                }
            }
        }
        binding.coinsText.text = LevelManager.getCoins().formatPercent()


        // Receives ErrorInfo events keyed by that class name on Main.immediate, only while the
        // fragment is at least STARTED. LoginManager handles each event, and only onConfirm acts:
        // it logs and loads the reward ad.
        EventBusProvider.get(EventBus::class.java).observeEvent(
            this@ProfileFragment,
            ErrorInfo::class.java.name,
            Lifecycle.State.STARTED,
            Dispatchers.Main.immediate,
            false
        ) { event: ErrorInfo ->
            LoginManager.handleLoginResponse(
                requireActivity() as BaseHintActivity,
                event,
                object : ConsentActionListener {
                    override fun onConfirm() {
                        EventTracker.logAction(StringDecoder.decode("", ""))
                        showRewardAd()
                    }

                    override fun onDecline() {
                    }

                    override fun onSkip() {
                    }

                    override fun onRetry() {
                    }
                },
            )
        }


    }

    /**
     * Always requests slot 1040, sized to the screen width and the adSlotHeight dimension. A roll
     * of 2–4 leaves adType unchanged, so an earlier 1020 or 1030 is loaded again. A first call
     * rolling 3 loads nothing extra.
     */
    fun loadAds() {
        AdSlotLoader.getInstance().requestAd(
            1040,
            AppUtils.getScreenWidth(requireActivity()),
            resources.getDimension(ResourceIds.DimenIds.adSlotHeight).toInt()
        )
        // A roll of 1 or 5 (out of 1..5) picks one of two extra ad slots
        when ((1..5).random()) {
            1 -> {
                adType = 1030
            }

            5 -> {
                adType = 1020
            }
        }
        adType?.let {
            AdSlotLoader.getInstance().loadAd(it)
        }
    }

}
