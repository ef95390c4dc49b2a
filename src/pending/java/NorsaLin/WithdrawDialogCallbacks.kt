/*
 * Callback and producer objects that drive a withdraw dialog. Flow collectors fill its item list
 * and animate its coin count, and ad callbacks chain one ad into the next. When the ad loaded
 * through AdLoadListener is shown, AdEventListener records the show, moves the next allowed time
 * ahead by a day, posts a WithdrawTask, disables the action icon and opens a VelraVikFragment.
 * That fragment's callback then loads a second ad into the withdraw dialog's container. The
 * remaining classes are function objects that lazily resolve a ViewModelStoreOwner, its store and
 * its creation extras.
 */
package NorsaLin

import app.style.ToastStyle
import android.animation.ValueAnimator
import android.view.animation.AccelerateInterpolator

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.CreationExtras

import adload.AdLoadCallback
import ad.timeout.AdSlotLoader

import app.ads.AdInstance as AdFlyweight
import ads.Api
import ads.AppEventListener
import core.DialogActivityCallback
import app.adapters.ResourceIds
import errors.AdError
import app.util.ToastUtils
import eventbus.EventBusProvider
import eventbus.EventBus
import app.util2.StringDecoder
import app.task.TaskStore
import time.ServerTime
import util.SignUtils
import widget.TextAnimation

import kotlinx.coroutines.flow.FlowCollector

/**
 * Each emission replaces the adapter's list with a price-sorted copy and selects the cheapest
 * item, so the dialog starts on the lowest price.
 */
class SortedItemsCollector(val dialog: WithdrawDialog) : FlowCollector<List<WithdrawItem>> {
    override suspend fun emit(items: List<WithdrawItem>) {
        val sorted = items.sortedWith(ItemPriceComparator())
        dialog.adapter.submitList(sorted, true)
        // An empty list is still submitted, which clears the adapter, but no item is selected.
        if (sorted.isNotEmpty()) {
            dialog.onWithdrawItem(sorted.first())
        }
    }
}

/**
 * Orders by ascending price, and sortedWith is stable, so items with equal prices keep their
 * emitted order. For prices 5, 1, 3 the result is 1, 3, 5.
 */
class ItemPriceComparator : Comparator<WithdrawItem> {
    override fun compare(first: WithdrawItem, second: WithdrawItem): Int {
        return compareValues(first.price, second.price)
    }
}

class CounterFlowCollector(val dialog: WithdrawDialog) : FlowCollector<Int> {
    override suspend fun emit(coins: Int) {
        // Integer division truncates, so 250 coins with a priority of 100 shows 2. The priority
        // must not be zero, because Int division by zero throws ArithmeticException.
        val count = coins / TaskStore.serverManager.priority
        val view = dialog.binding.countView
        // The first value is written directly. Later values animate over 400 ms from the number
        // currently displayed.
        if (view.getText().isEmpty()) {
            view.setText(count.toString())
        } else {
            // Animate from the amount currently shown to the new one
            val countFloat = view.getText().toString()
            val base = if (countFloat.contains(StringDecoder.decode("", ""))) countFloat.replace(StringDecoder.decode("", ""), StringDecoder.decode("", "")) else countFloat
            val start = base.toFloat()
            val animator: ValueAnimator = ValueAnimator.ofFloat(start, count.toFloat())
            animator.setDuration(400L)
            animator.setInterpolator(AccelerateInterpolator())
            animator.addUpdateListener(TextAnimation.UpdateListener(view, StringDecoder.decode("", "") + StringDecoder.decode("", "") + ""))
            animator.start()
        }
    }
}

class AdLoadListener(val dialog: WithdrawDialog) : AdLoadCallback {
    override fun onAdLoaded(adFlyweight: AdFlyweight) {
        // The host is asked to dismiss before the ad is shown. The ad renders into the dialog's
        // own adContainer, and AdEventListener receives its events.
        dialog.requestHostDismiss()
        val activity: FragmentActivity = dialog.requireActivity()
        adFlyweight.show(activity, dialog.binding.adContainer, AdEventListener(dialog))
    }

    /**
     * On failure the user gets a toast and the host is still dismissed, so the dialog is not left
     * waiting for an ad.
     */
    override fun onAdFailed() {
        ToastUtils.report("", "", ToastStyle.DEFAULT)
        dialog.requestHostDismiss()
    }
}

class AdEventListener(val dialog: WithdrawDialog) : AppEventListener {
    override fun onAdClicked() {
    }

    override fun onAdClosed() {
    }

    override fun onAdError(adError: AdError) {
        ToastUtils.report("", "", ToastStyle.DEFAULT)
    }

    /**
     * Only the show event carries the reward steps below. A click or close does nothing, and an
     * error only shows a toast.
     */
    override fun onAdShow(uuid: String, slotId: Int, platformId: Int, adId: String, price: Long, adActivityTime: Long, requestId: String) {
        Api.doActionReport("", "", uuid, "", "", adId, "", "", requestId)
        dialog.requestHostDismiss()
        // Next allowed time: start of the current day plus one day
        TaskStore.setZeroTime(SignUtils.truncateToDay(ServerTime.now()) + 86400000)
        val withdrawTask = WithdrawTask()
        val scheduler = EventBusProvider.get(EventBus::class.java)
        val name = WithdrawTask::class.java.name
        // The task is posted under its class name with zero delay.
        scheduler.post(name, withdrawTask, 0L)
        dialog.binding.actionIcon.setImageResource(ResourceIds.DrawableIds.withdrawIcon)
        // Disabling the icon and ending the bounce animation stop the action from being offered
        // again after this show.
        dialog.binding.actionIcon.setEnabled(false)
        dialog.bounceAnimator.end()
        val resultDialog = VelraVikFragment()
        // This callback is stored as the result dialog's dismissListener. It loads the next ad
        // once it is invoked with an activity.
        resultDialog.dismissListener = ActivityReadyCallback(resultDialog, dialog)
        resultDialog.show(dialog.requireActivity().getSupportFragmentManager(), StringDecoder.decode("", ""))
    }
}

class ActivityReadyCallback(val resultDialog: VelraVikFragment, val dialog: WithdrawDialog) : DialogActivityCallback {
    override fun onActivityReady(activity: FragmentActivity) {
        // Running in the result dialog's lifecycleScope ties the load to that fragment, so the
        // load is cancelled when the fragment is destroyed.
        AdSlotLoader.getInstance().loadAd(1020, listener = InterstitialShowListener(resultDialog, dialog), scope = resultDialog.lifecycleScope)
    }
}

class InterstitialShowListener(val resultDialog: VelraVikFragment, val dialog: WithdrawDialog) : AdLoadCallback {
    override fun onAdLoaded(adFlyweight: AdFlyweight) {
        val activity: FragmentActivity = resultDialog.requireActivity()
        // The activity comes from the result dialog, but the container belongs to the withdraw
        // dialog. No event listener is passed, and a failed load is ignored.
        adFlyweight.show(activity, dialog.binding.adContainer, null)
    }

    override fun onAdFailed() {
    }
}

/**
 * Reading the Lazy inside invoke defers creating the owner until its store is first needed.
 */
class ViewModelStoreProducer(private val ownerDelegate: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return ownerDelegate.value.viewModelStore
    }
}

class OwnerProducer(private val ownerProducer: () -> ViewModelStoreOwner) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer()
    }
}

class CreationExtrasProducer(private val extrasProducer: (() -> CreationExtras?)?, private val ownerDelegate: Lazy<ViewModelStoreOwner>) : () -> CreationExtras {

    /**
     * Explicit extras take priority. Otherwise the owner's default extras are used when the owner
     * provides a default factory, and CreationExtras.Empty is used when it does not.
     */
    override fun invoke(): CreationExtras {
        val getValue: CreationExtras?
        val mHolderExtras =
            if (extrasProducer != null) {
                getValue = extrasProducer.invoke()
                getValue
            } else {
                getValue = null
                getValue
            }
        if (mHolderExtras != null) {
            return mHolderExtras
        }
        val owner = ownerDelegate.value
        val castResult: HasDefaultViewModelProviderFactory? = owner as? HasDefaultViewModelProviderFactory
        val nonNullCastResult = castResult
        return if (nonNullCastResult is HasDefaultViewModelProviderFactory) nonNullCastResult.defaultViewModelCreationExtras else CreationExtras.Empty
    }
}

/**
 * Always returns the same fragment, so it can serve as the owner producer.
 */
class FragmentProducer(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
