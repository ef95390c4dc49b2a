package NorsaLin

import app.account.AccountManager
import app.account.ConsentActionListener

import app.ads.AdInstance as AdFlyweight

import ad.timeout.AdLoadListener
import ad.timeout.AdSlotLoader as AdManager

import analytics.events.EventTracker

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope

import app.adapters.ActivityAttachListener
import app.adapters.BaseBindingDialogFragment
import app.adapters.BaseHintActivity
import base.DialogFactory
import app.adapters.GridSpacingDecoration
import app.R

import databinding.DialogWalletBinding

import eventbus.EventBusProvider
import eventbus.EventBus

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import login.LoginResponse
import app.auth.wechat.WeChatLoginManager

import reward.RewardDialog

import sound.SoundPlayer

import app.task.TaskStore

import app.taskreward.TaskRewardInfo

import app.util.ToastUtils

import app.style.ToastStyle
import app.util.hideView
import app.util.showView

import app.webview2.WebActivity

import RalraVel.WithdrawDialog

class WalletDialogFragment : BaseBindingDialogFragment<DialogWalletBinding>(), WithdrawItemListener,
    ConsentActionListener {

    val rewardDialog: RewardDialog by lazy {
        RewardDialog()
    }

    companion object {

        fun newInstance(isNovice: Boolean = false): WalletDialogFragment {
            return WalletDialogFragment().apply {
                val bundle = Bundle()
                bundle.putBoolean("", isNovice)
                arguments = bundle
            }
        }
    }

    val adapter: WalletV2ListAdapter by lazy {
        WalletV2ListAdapter(requireContext(), this)
    }

    override fun getScreenName(): String {
        return ""
    }

    override fun getDimAmount(): Float {
        return 0f
    }

    override fun getHeight(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun getWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun onViewReady() {
        dialog?.window?.setType(WindowManager.LayoutParams.TYPE_BASE_APPLICATION)
        AdManager.getInstance().requestAd(2000)
        binding.closeButton.setOnClickListener {
            dismissAllowingStateLoss()
        }
        binding.rulesButton.setOnClickListener {
            WebActivity.launch(requireContext(), "")
        }
        EventBusProvider.get(EventBus::class.java)
            .observeEvent<LoginResponse>(
                this,
                LoginResponse::class.java.name,
                Lifecycle.State.CREATED,
                Dispatchers.Main.immediate,
                false
            ) {
                WeChatLoginManager
                    .handleLoginResponse(
                        requireActivity() as BaseHintActivity,
                        it,
                        this
                    )
            }
        lifecycleScope.launchWhenCreated {
            WalletManager.balanceFlow.collect {
                binding.coinText.text =
                    (it.toFloat() / TaskStore.getServerManager().getPriority()).toString()
            }
        }
        binding.coinText.text =
            (WalletManager.balanceFlow.value.toFloat() / TaskStore.getServerManager().getPriority()).toString()
        lifecycleScope.launchWhenCreated {
            WithdrawDatabaseHolder.instance.getDao().observeAll().collect {
                adapter.setItems(it)
            }
        }
        binding.recyclerView.adapter = adapter
        resources.getDimension(R.dimen.grid_spacing).let {
            binding.recyclerView.addItemDecoration(
                GridSpacingDecoration(
                    2,
                    it.toInt(),
                    it.toInt(),
                    false
                )
            )
        }
        binding.withdrawButton.setOnClickListener {
            if (adapter.selectedPosition < adapter.items.size) {
                val item = adapter.items[adapter.selectedPosition]
                if (item.fakeNovice || item.novice) {
                    when (WalletManager.retryCount) {
                        in 5..Int.MAX_VALUE -> {
                            if (WalletManager.getFirstPolicy()?.coin?.let {
                                    WalletManager.pendingCountFlow.value >= it
                                } != true || (WalletManager.getFirstPolicy()?.remain ?: 0) <= 0
                                || !(WalletManager.getFirstPolicy()?.additional?.canWithDraw == true)
                            ) {
                                WithdrawDialog.show(
                                    childFragmentManager,
                                    adapter.items[adapter.selectedPosition]
                                )
                            } else {
                                requestWithdraw()
                            }
                        }

                        else -> {
                            openWithdrawListDialog()
                        }
                    }
                } else {
                    if (WalletManager.balanceFlow.value < item.cash || item.flag == null) {
                        requestHostCancel()
                        AdManager.getInstance().loadAd(
                            2000,
                            listener = AdShowCallback(this@WalletDialogFragment),
                            scope = lifecycleScope
                        )
                    } else {
                        requestWithdraw()
                    }
                }
            }
        }
        lifecycleScope.launch {
            if (WalletManager.isAutoCheckEnabled()) {
                rewardDialog.show(
                    requireActivity().supportFragmentManager,
                    ""
                )
                WalletManager.disableAutoCheck()
            }
            delay(1000)
            loadAd(true)
        }
        EventBusProvider.get(EventBus::class.java)
            .observeEvent<TaskRewardInfo>(
                this,
                TaskRewardInfo::class.java.name,
                Lifecycle.State.STARTED,
                Dispatchers.Main.immediate,
                false
            ) {
                lifecycleScope.launch(block = TaskCompletedCoroutine(it, this@WalletDialogFragment))
            }
    }

    fun flyCoinsEffect(coinNum: Int) {
        lifecycleScope.launchWhenResumed(CoinDialogCoroutine(coinNum, this))
    }

    fun openWithdrawListDialog() {
        if (WalletManager.isNotifyEnabled()) {
            SoundPlayer.instance.play(R.raw.withdraw_notice)
            WalletManager.disableNotify()
        }
        val primaryFragment = DialogFactory.createPrimaryFragment()
        primaryFragment.arguments = Bundle().apply {
            putString("", WalletManager.getFirstPolicy()?.toJson().toString())
        }
        primaryFragment.setDialogListener(object : WalletItemListener {
            override fun onWalletItem(walletItemData: CoinBalance?) {
                if (WalletManager.getFirstPolicy()?.coin?.let {
                        WalletManager.pendingCountFlow.value >= it
                    } == true && (WalletManager.getFirstPolicy()?.remain ?: 0) > 0
                    && WalletManager.getFirstPolicy()?.additional?.canWithDraw == true
                ) {
                    requestWithdraw()
                } else {
                    WithdrawDialog.show(
                        primaryFragment.childFragmentManager,
                        this@WalletDialogFragment.adapter.items[this@WalletDialogFragment.adapter.selectedPosition]
                    )
                }
            }
        })
        primaryFragment.setOnDismissListener(object : ActivityAttachListener {
            override fun attach(activity: FragmentActivity) {
                if (WalletManager.retryCount < 5) {
                    loadAd(false)
                }
            }
        })
        primaryFragment.show(
            childFragmentManager,
            ""
        )
    }

    /**
     * 弹出框加载广告view
     */
    fun loadAd(showAfterLoad: Boolean) {
        AdManager.getInstance().loadAd(
            1020,
            listener = object : AdLoadListener {
                override fun onAdLoaded(adFlyweight: AdFlyweight) {
                    AdManager.getInstance().requestAd(1020)
                    adFlyweight.show2(
                        requireActivity(),
                        binding.adContainer,
                        DialogAdListener(this@WalletDialogFragment, showAfterLoad)
                    )
                }

                override fun onAdFailed() {
                    rewardDialog.dismissAllowingStateLoss()
                }

            },
            scope = lifecycleScope,
        )
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogWalletBinding {
        return DialogWalletBinding.inflate(inflater, container, false)
    }

    override fun onWithdrawItem(withdrawItemData: WithdrawItem) {
        if (WalletManager.balanceFlow.value >= withdrawItemData.cash && withdrawItemData.flag != null) {
            binding.withdrawHint.hideView()
        } else {
            binding.withdrawHint.showView()
        }
        adapter.notifyDataSetChanged()
    }

    override fun onConfirm() {
        requestHostBack()
    }

    override fun onDecline() {
        requestHostBack()
        ToastUtils.report("", "", ToastStyle.DEFAULT)
    }

    /**
     * 提现
     */
    fun requestWithdraw() {
        EventTracker.logEvent("")
        if (AccountManager.isLoggedIn()) {
            showHint("")
            RewardDialogHost().apply {
                attachListener = object : ActivityAttachListener {
                    override fun attach(activity: FragmentActivity) {
                        EventTracker.logAction("")
                        AdManager.getInstance().loadAd(
                            2000,
                            listener = DialogAdListenerLoader(this@WalletDialogFragment),
                            scope = this@WalletDialogFragment.lifecycleScope,
                        )
                    }
                }
            }.show(childFragmentManager, "")
            AdManager.getInstance().requestAd(2000)
        } else {
            val withdrawDialog = WithdrawDialogFragment()
            withdrawDialog.setOnConfirmCallback(WithdrawConfirmCallback(withdrawDialog))
            withdrawDialog.show(requireActivity().supportFragmentManager, "")
        }
    }

    override fun onSkip() {
    }

    override fun onRetry() {
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        val event = Token("")
        EventBusProvider.get(EventBus::class.java).post(Token::class.java.name, event, 0L)
    }

}
