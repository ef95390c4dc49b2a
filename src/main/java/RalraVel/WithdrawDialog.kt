/*
 * Runs a full-screen draw over a grid of cash items, then opens either a follow-up withdraw dialog
 * or an unavailable dialog when the draw reports done. Launcher.show uploads user info through
 * WalletManager, packs the first policy and an optional item into the arguments, and shows the
 * dialog. onViewReady reads those arguments back, feeds LuckyDrawViewModel and dao flows into the
 * adapter and progress, and starts the intro and pulse animations. The withdraw button sets
 * isEligible and passes this dialog as DoneCallback to startDraw, and onDone branches on
 * rewardConfig, isEligible and withdrawItem.
 */
package RalraVel

import app.style.ToastStyle
import android.animation.Animator
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.OvershootInterpolator
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import EEccc3cc476.DoneCallback
import app.adapters.BaseBindingDialogFragment
import app.adapters.GridSpacingDecoration
import app.R
import databinding.ScoreNavigator
import event.UpdateEvent
import eventbus.EventBus
import eventbus.EventBusProvider
import logging.AppLogger
import app.util.ToastUtils
import app.util2.StringDecoder
import NorsaLin.LoadCallback
import NorsaLin.CoinBalance as RewardConfig
import NorsaLin.WithdrawDatabaseHolder as WalletDatabaseHolder
import NorsaLin.WalletManager
import NorsaLin.WithdrawItem
import NorsaLin.pageToJson
import NorsaLin.fromJson
import NorsaLin.parsePage
import NorsaLin.toJson
import NorsaLin.toWalletItem
import EEccc3cc476.AdEventBuilder as UnavailableDialog
import RalraVel.WithdrawAdDialog as WalletDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class WithdrawDialog : BaseBindingDialogFragment<ScoreNavigator>(), DoneCallback {
    /**
     * Built from the dao pages in onViewReady and added to the config's coin when the withdraw
     * button is clicked.
     */
    private var progress = 0
    /**
     * Lazy because requireContext only works once the fragment is attached.
     */
    private val adapter by lazy { ItemSelectAdapter(requireContext()) }

    private var rewardConfig: RewardConfig? = null

    private val viewModel: LuckyDrawViewModel by viewModels()
    /**
     * Shrinks and restores the withdraw button between scale 1 and 0.9, reversing forever; it
     * starts only when the intro animation ends.
     */
    private val pulseAnimator by lazy {
        ValueAnimator.ofFloat(1f, 0.9f).apply {
            addUpdateListener { animation ->
                val value = animation.animatedValue as Float
                binding.withdrawButton.scaleX = value
                binding.withdrawButton.scaleY = value
            }
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
        }
    }
    /**
     * Filled in onViewReady with the intro animator and the pulse, so onDestroyView can cancel
     * both.
     */
    private var animators = listOf<ValueAnimator>()
    private var withdrawItem: WithdrawItem? = null
    /**
     * Written by the withdraw click handler and read later in onDone.
     */
    var isEligible = false

    override fun getScreenName(): String = StringDecoder.decode("", "")

    /**
     * With a config and eligibility but no withdrawItem, inserts the config as a wallet item on IO
     * and shows WalletDialog for the first row matching its label; with a withdrawItem, shows that
     * item after 500 ms; otherwise shows UnavailableDialog after 500 ms. Each path dismisses this
     * dialog.
     */
    override fun onDone() {
        if (rewardConfig != null && isEligible) {
            if (withdrawItem == null) {
                lifecycleScope.launch(Dispatchers.IO) {
                    rewardConfig?.let {
                        WalletDatabaseHolder.dao.insert(it.toWalletItem())
                    }
                    delay(500)
                    val byLabel = rewardConfig?.additional?.label?.let {
                        WalletDatabaseHolder.dao.findByFlag(it)
                    }
                    lifecycleScope.launchWhenResumed {
                        // A missing label or no matching rows shows nothing, and the dialog is
                        // still dismissed.
                        if (!byLabel.isNullOrEmpty()) {
                            WalletDialog.newInstance(byLabel[0])
                                .show(requireActivity().supportFragmentManager, StringDecoder.decode("", ""))
                        }
                    }
                    dismissAllowingStateLoss()
                }
            } else {
                lifecycleScope.launchWhenResumed {
                    delay(500)
                    // withdrawItem was checked non-null by the enclosing branch.
                    WalletDialog.newInstance(withdrawItem!!)
                        .show(requireActivity().supportFragmentManager, StringDecoder.decode("", ""))
                    dismissAllowingStateLoss()
                }
            }
        } else {
            lifecycleScope.launchWhenResumed {
                delay(500)
                UnavailableDialog()
                    .show(requireActivity().supportFragmentManager, StringDecoder.decode("", ""))
                dismissAllowingStateLoss()
            }
        }
    }


    override fun getDimAmount(): Float = 0f

    override fun getHeight(): Int = ViewGroup.LayoutParams.MATCH_PARENT
    override fun getWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    companion object Launcher {
        /**
         * Set before the coroutine starts and cleared in both onSuccess and onFailed, so a second
         * show call made while an upload is pending returns at once.
         */
        var isLaunching = false
        fun show(fragmentManager: FragmentManager, fakeNoviceWalletItemData: WithdrawItem? = null) {
            AppLogger.log(StringDecoder.decode("", "") + isLaunching)
            if (isLaunching) {
                return
            }
            isLaunching = true
            GlobalScope.launch {
                AppLogger.log(StringDecoder.decode("", "") + isLaunching)
                AppLogger.log(StringDecoder.decode("", "") + isLaunching)
                WalletManager.uploadUserInfo(object : LoadCallback {
                    override fun onSuccess() {
                        val list = WalletManager.getFirstPolicy()
                        val withDraw = list?.additional?.canWithDraw ?: false
                        // Non-null only when a policy exists, canWithDraw is true, remain is above
                        // 0 and the pending count is at least coin; for example coin 3000 with
                        // pending 5000 passes, while pending 2000 yields null.
                        val booksItem =
                            if (list != null && withDraw && list.remain > 0 &&
                                WalletManager.pendingCountFlow.value >= list.coin
                            ) {
                                WalletManager.getFirstPolicy()
                            } else {
                                null
                            }
                        val dialog = WithdrawDialog()
                        val bundle = Bundle()
                        // With a null booksItem, the safe call gives null and toString turns it
                        // into the text "null", which parsePage later receives.
                        bundle.putString(StringDecoder.decode("", ""), booksItem?.pageToJson().toString())
                        bundle.putString(
                            StringDecoder.decode("", ""),
                            fakeNoviceWalletItemData?.toJson().toString()
                        )
                        dialog.arguments = bundle
                        dialog.show(fragmentManager, StringDecoder.decode("", ""))
                        // Cleared only after the dialog is shown, so the guard covers the whole
                        // upload round trip.
                        isLaunching = false
                    }

                    override fun onFailed() {
                        ToastUtils.report("", "", ToastStyle.DEFAULT)
                        isLaunching = false
                        AppLogger.log(StringDecoder.decode("", "") + isLaunching)
                    }

                })


            }

        }

    }

    override fun onViewReady() {
        // Reads back the two strings that Launcher.show wrote into the bundle.
        withdrawItem = fromJson(arguments?.getString(StringDecoder.decode("", "")))
        rewardConfig = parsePage(arguments?.getString(StringDecoder.decode("", "")))
        binding.recyclerView.adapter = adapter
        val spacing = resources.getDimension(R.dimen.grid_spacing).toInt()
        // The decoration receives 3, the grid_spacing dimension truncated to pixels twice, and
        // false.
        binding.recyclerView.addItemDecoration(
            GridSpacingDecoration(
                3,
                spacing,
                spacing,
                false
            )
        )
        // Each emission of cashItems is appended to the adapter.
        lifecycleScope.launchWhenCreated {
            viewModel.cashItems.collect { items ->
                adapter.addItems(items)
            }
        }

        lifecycleScope.launchWhenCreated {
            viewModel.highlightIndex.collect {
                adapter.selectItem(it)
            }
        }

        lifecycleScope.launchWhenCreated {
            // Every emission adds cash * 100 for each non-novice page whose cash is exactly 30,
            // without resetting progress first; one emission holding two such pages adds 6000.
            WalletDatabaseHolder.dao.observeAllPages().collect {
                it.forEach { bonus ->
                    if (!bonus.isNovice) {
                        if (bonus.cash == 30) {
                            progress = progress + (bonus.cash * 100)
                        }
                    }
                }
            }
        }

        binding.withdrawButton.setOnClickListener { view ->
            view.isEnabled = false
            pulseAnimator.cancel()
            // The cancelled pulse may stop mid-shrink, so scale is set back to full size.
            binding.withdrawButton.scaleX = 1f
            binding.withdrawButton.scaleY = 1f
            val total = (rewardConfig?.coin ?: 0) + progress
            // Eligible only when coin plus progress is strictly below the pending count; coin 3000
            // with progress 3000 against pending 7000 gives 6000 < 7000, so true.
            isEligible = total < WalletManager.pendingCountFlow.value
            AppLogger.log(
                StringDecoder.decode("", "") + progress + StringDecoder.decode("", "") +
                    WalletManager.pendingCountFlow.value + StringDecoder.decode("", "") + isEligible
            )
            val config = rewardConfig
            val canWithdraw = config?.additional?.canWithDraw == true
            // Falls back to 0 unless the config allows withdrawal, the check above passed, and a
            // config exists.
            val amount = if (canWithdraw && isEligible && config != null) config.coin else 0
            val prefix = StringDecoder.decode("", "")
            val configText = rewardConfig.toString()
            val separator = StringDecoder.decode("", "")
            // Equal to amount / 100 with truncation: 3000 becomes 30 and 150 becomes 1.
            val cash = (amount * 100 / 10000f).toInt()
            AppLogger.log(prefix + configText + separator + cash)
            // The view model calls back into onDone through this dialog when the draw finishes.
            viewModel.startDraw(cash, this@WithdrawDialog)
            // Runs alongside the draw, with no callback for its result.
            lifecycleScope.launch { WalletManager.uploadUserInfo() }
            val event = UpdateEvent("", 0)
            val channel = EventBusProvider.get(EventBus::class.java)
            channel.post(UpdateEvent::class.java.name, event, 0L)
        }
        binding.closeButton.setOnClickListener {
            dismissAllowingStateLoss()
        }

        lifecycleScope.launchWhenCreated {
            delay(250)
            // Every 250 ms swaps pulse and pulseAlt so one is visible and the other invisible; the
            // loop ends only when lifecycleScope is cancelled.
            while (true) {
                if (binding.pulse.visibility == View.VISIBLE) {
                    binding.pulse.visibility = View.INVISIBLE
                    binding.pulseAlt.visibility = View.VISIBLE
                } else {
                    binding.pulse.visibility = View.VISIBLE
                    binding.pulseAlt.visibility = View.INVISIBLE
                }
                delay(250)
            }
        }
        // Grows and fades contentLayout in from 0.3 to 1 over 300 ms, and the overshoot briefly
        // pushes the value past 1.
        ValueAnimator.ofFloat(0.3f, 1f)
            .apply {
                addUpdateListener { animation ->
                    val value = animation.animatedValue as Float
                    binding.contentLayout.scaleX = value
                    binding.contentLayout.scaleY = value
                    binding.contentLayout.alpha = value
                }
                interpolator = OvershootInterpolator()
                duration = 300
                animators = listOf(this, pulseAnimator)
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        // Chains the button pulse so it begins only once the content is fully
                        // shown.
                        pulseAnimator.start()
                    }

                    override fun onAnimationCancel(animation: Animator) {
                    }

                    override fun onAnimationRepeat(animation: Animator) {
                    }

                })
            }
            .start()
    }


    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): ScoreNavigator {
        return ScoreNavigator.inflate(inflater, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancels both animators after the view is gone, so their update listeners stop reaching
        // into binding.
        animators.forEach { it.cancel() }
    }
}
