/*
 * Runs a reward screen with a four-column grid of treasure-box items and a box that, when tapped,
 * pulses, spins a wheel view and then opens a reward dialog. The view model's flows push the
 * remaining count, the level list, the play count and the auto toggle into the views, and taps and
 * dialog callbacks call back into the view model. A chain of animator listeners carries one play:
 * a scale pulse, a 2.5 s spin, a one-shot animation, and then a dialog. That dialog's reward and
 * dismiss callbacks share a flag that restarts the idle bounce and, if the toggle is on, starts
 * the next play. The fields enabled and scale are read and written across these listeners, and a
 * banner ad is loaded into a layout once the fragment resumes.
 */
package app.rewards

import analytics.events.EventTracker
import ad.timeout.AdSlotLoader
import app.adapters.BaseFragment as BaseBindingFragment
import app.adapters.ResourceIds
import app.adapters.AdHelper
import databinding.ItemGridBinding
import app.dialog.RewardCallback as RewardListener
import content.ContentView
import app.util2.StringDecoder
import app.style.ToastStyle
import app.util.hideView
import app.util.ToastUtils
import views.ActivityUtils
import android.animation.Animator
import android.animation.ValueAnimator
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.BounceInterpolator
import android.view.animation.LinearInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.GridLayoutManager
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.collectLatest
import ad.timeout.AdLoadListener
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import app.adapters.ActivityAttachListener
import app.ads.AdEventListener
import app.ads.AdInstance as AdFlyweight
import app.ads.AdParamChecker as AdFlyweightLoader
import app.errors.ApiError
import app.util.showView
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.R
import android.animation.ObjectAnimator
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.core.view.ViewCompat
import kotlinx.coroutines.flow.FlowCollector

class ItemGridFragment : BaseBindingFragment<ItemGridBinding>(), BitmapResourceGetter, OnPrizeWheelTreasureBoxClickListener {

    /**
     * Created on first use because it needs requireContext(), so it must not be touched before the
     * fragment is attached; the fragment is passed as its box click listener.
     */
    private val adapter: TreasureBoxAdapter by lazy {
        TreasureBoxAdapter(requireContext(), this)
    }

    /**
     * Plays the spin and reward sounds; it is paused in onPause and destroyed in onDestroy below.
     */
    private val adHelper: ContentView by lazy {
        ContentView()
    }

    /**
     * Idle loop that scales the box 1 → 1.2 → 1 over 1300 ms. AnimationEndListener restarts it
     * 2600 ms after each end while enabled is true, so one cycle lasts about 3.9 s.
     */
    private val bounceAnimator: ValueAnimator by lazy {
        ValueAnimator.ofFloat(1f, 1.2f, 1f).apply {
            duration = 1300
            interpolator = BounceInterpolator()
            addUpdateListener {
                binding.bounceView.scaleX = it.animatedValue as Float
                binding.bounceView.scaleY = it.animatedValue as Float
            }
            addListener(AnimationEndListener(this))
        }
    }

    private val viewModel: RewardViewModel by viewModels()
    /**
     * Extra degrees added to the 1080° spin: -45 while the auto toggle is off, and 0 once it is on
     * or after any spin finishes.
     */
    private var scale = -45f
    /**
     * False from a tap until the reward dialog rewards or is dismissed; while it is false the
     * bounce loop does not restart.
     */
    private var enabled = true

    /**
     * Looks up the item at position in the adapter's current list and maps its status to a badge
     * drawable through the adapter.
     */
    override fun getBitmapRes(position: Int): Int {
        return adapter.getBadgeRes(adapter.items[position].status)
    }

    /**
     * Each grid box opens its own dialog, and the level at that position is awarded in the view
     * model only when the dialog reports a reward.
     */
    override fun onTreasureBoxClick(position: Int) {
        EventTracker.logEvent(StringDecoder.decode("", ""))
        val dialog = AdHelper.createNoviceTaskFragment(StringDecoder.decode("", ""))
        dialog.setOnRewardListener(object : RewardListener {
            override fun onReward() {
                viewModel.awardLevel(position)
            }
        })
        dialog.show(childFragmentManager, StringDecoder.decode("", ""))
    }

    override fun getScreenName(): String {
        return StringDecoder.decode("", "")
    }

    override fun initViews() {
        // Both side margins come from gridHorizontalMargin and the bottom margin is 0.
        val params = binding.container.layoutParams as ConstraintLayout.LayoutParams
        val margin = resources.getDimension(ResourceIds.DimenIds.gridHorizontalMargin).toInt()
        // top margin sits below the status bar
        params.setMargins(
            margin,
            (resources.getDimension(ResourceIds.DimenIds.gridTopMargin) + ActivityUtils.getStatusBarHeight(
                requireContext()
            )).toInt(),
            resources.getDimension(ResourceIds.DimenIds.gridHorizontalMargin).toInt(),
            0
        )
        // The same span count of 4 is passed to SpacingItemDecoration below, so keep the two equal
        // when changing the column count.
        binding.recyclerView.layoutManager =
            GridLayoutManager(requireContext(), 4, GridLayoutManager.VERTICAL, false)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addItemDecoration(SpacingItemDecoration(requireContext(), 4, this))
        // repeatOnLifecycle stops collecting when the fragment drops below STARTED and starts
        // again when it returns, so the box image follows the latest remainder. A remainder of 0
        // shows the empty box.
        lifecycleScope.launchWhenCreated {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.remainderFlow.collectLatest {
                    if (it.toInt() == 0) {
                        binding.bounceView.setImageResource(ResourceIds.DrawableIds.boxEmpty)
                    } else {
                        binding.bounceView.setImageResource(ResourceIds.DrawableIds.boxFull)
                    }
                }
            }
        }
        // Each new level list replaces the adapter's items, and collectLatest drops an update
        // still being handled when a newer one arrives.
        lifecycleScope.launchWhenCreated {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.levelsFlow.collectLatest {
                    adapter.updateItems(it, true)
                }
            }
        }
        // launchWhenResumed suspends these collectors while the fragment is not resumed instead of
        // cancelling them.
        lifecycleScope.launchWhenResumed {
            countFlowCollectJob()
        }
        lifecycleScope.launchWhenResumed {
            // Keeps the toggle and the spin offset in step with the view model: true gives a scale
            // of 0 and false gives -45.
            viewModel.enabledFlow.collect {
                binding.toggle.isChecked = it
                scale = if(it) 0f else -45f
            }
        }
        bounceAnimator.start()
        viewModel.demoLevels()
        binding.bounceView.setOnClickListener {
            EventTracker.logEvent(StringDecoder.decode("", ""))
            // With no plays remaining, the tap only shows a toast and the box keeps bouncing.
            if (viewModel.remainderFlow.value.toInt() == 0) {
                ToastUtils.report("", "", ToastStyle.DEFAULT)
                return@setOnClickListener
            }
            // A delayed restart already queued by AnimationEndListener (cancel also queues one)
            // will find enabled false and do nothing. Clicks are turned off so a second tap cannot
            // start an overlapping spin before FadeAnimatorListener turns them back on.
            bounceAnimator.cancel()
            enabled = false
            // A quick 400 ms press pulse; the spin itself starts only when this ends, in
            // RotationAnimatorListener.
            val rotationAnimator = ValueAnimator.ofFloat(1f, 1.2f, 1f).apply {
                duration = 400
                interpolator = LinearInterpolator()
            }
            binding.bounceView.isClickable = false
            rotationAnimator.addUpdateListener {
                binding.bounceView.scaleX = rotationAnimator.animatedValue as Float
                binding.bounceView.scaleY = rotationAnimator.animatedValue as Float
            }
            rotationAnimator.addListener(RotationAnimatorListener(this))
            rotationAnimator.start()
        }
        binding.animView.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            // Runs after the one-shot animation that FadeAnimatorListener started. It hides that
            // view, counts the play, plays the reward sound and then opens the reward dialog.
            override fun onAnimationEnd(animation: Animator) {
                binding.animView.hideView()
                viewModel.incrementPlays()
                adHelper.show(ResourceIds.RawIds.rewardSound, 0)
                val dialog =
                    AdHelper.createNoviceTaskFragment(StringDecoder.decode("", ""))
                // shared between the reward and dismiss listeners
                val ref = Ref.BooleanRef()
                // RewardCallback sets the flag to true and ActivityReadyListener reads it on
                // dismiss, so auto-play continues only after a rewarded dialog.
                dialog.setOnRewardListener(RewardCallback(this@ItemGridFragment, ref))
                dialog.setOnDismissListener(ActivityReadyListener(ref))
                dialog.show(childFragmentManager, StringDecoder.decode("", ""))
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })
        binding.toggle.setOnCheckedChangeListener { _, isChecked ->
            viewModel.setEnabled(isChecked)
        }
        // The ad request waits until the fragment is resumed, and AdReadyCallback handles the
        // result.
        lifecycleScope.launchWhenResumed {
            AdSlotLoader.getInstance().loadAd(
                1040,
                resources.getDimension(ResourceIds.DimenIds.adSlotSize).toInt(),
                0,
                AdReadyCallback(), lifecycleScope
            )
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ItemGridBinding {
        return ItemGridBinding.inflate(inflater, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        adHelper.destroy()
    }

    override fun onPause() {
        super.onPause()
        adHelper.pause()
    }

    override fun onResume() {
        super.onResume()
        // Applied on every resume rather than once, so the style is set again each time the
        // fragment returns to the front.
        ActivityUtils.setStatusBarStyle(
            requireActivity(),
            false
        )
    }


    /**
     * Passed as the reward dialog's dismiss listener. It restarts the idle bounce and turns the
     * loop back on. If the shared flag shows that a reward was given, it waits 700 ms and, when
     * the toggle is still checked, taps the box again to start the next play.
     */
    inner class ActivityReadyListener(private val shouldLaunch: Ref.BooleanRef) : 
        ActivityAttachListener {
        
        override fun attach(activity: FragmentActivity) {
            bounceAnimator.start()
            
            enabled = true
            
            if (shouldLaunch.element) {
                lifecycleScope.launch {
                    delay(700)
                    if (binding.toggle.isChecked) {
                        binding.bounceView.performClick()
                    }
                }
            }
        }
    }

    /**
     * The ad layout is shown just before the ad is placed in it, then hidden once the ad is
     * reported or ends with an error; on onAdFailed it is never shown.
     */
    inner class AdReadyCallback : AdLoadListener {
        override fun onAdLoaded(adFlyweight: AdFlyweight) {
            binding.layout.showView()
            adFlyweight.show2(requireActivity(), binding.layout, object : AdEventListener {
                override fun onAdReported(
                    uuid: String, slotId: Int, platformId: Int, adId: String,
                    price: Long, adActivityTime: Long, requestId: String
                ) {
                    AdFlyweightLoader.checkAdParams("", "", uuid, "", "", adId, "", "", requestId)
                    binding.layout.hideView()
                }

                override fun onAdError(error: ApiError) {
                    binding.layout.hideView()
                }

                override fun onAdClosed() {}
                override fun onAdClicked() {}
            })
        }

        override fun onAdFailed() {}
    }

    /**
     * Restart logic for bounceAnimator: each end, including one caused by cancel, schedules a
     * start 2600 ms later that happens only if enabled is still true at that moment.
     */
    inner class AnimationEndListener(private val animator: ValueAnimator) : Animator.AnimatorListener {
        
        override fun onAnimationStart(animation: Animator) {}

        override fun onAnimationEnd(animation: Animator) {
            lifecycleScope.launch {
                delay(2600)
                if (enabled) {
                    animator.start()
                }
            }
        }

        override fun onAnimationCancel(animation: Animator) {}
        
        override fun onAnimationRepeat(animation: Animator) {}
    }

    /**
     * These classes supply the parts of a ViewModel lookup as function objects: the owner
     * fragment, its store, a factory and the creation extras.
     */
    class FragmentOwnerProducer(private val fragment: Fragment) : () -> Fragment {
        override fun invoke(): Fragment {
            return fragment
        }
    }

    /**
     * Casts whatever ownerProducer returns, so a result that is not a ViewModelStoreOwner throws
     * ClassCastException.
     */
    class StoreOwnerProducer(private val ownerProducer: () -> Any) : () -> ViewModelStoreOwner {
        override fun invoke(): ViewModelStoreOwner {
            return ownerProducer() as ViewModelStoreOwner
        }
    }

    class ViewModelStoreProducer(private val ownerDelegate: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {
        override fun invoke(): ViewModelStore {
            return ownerDelegate.value.viewModelStore
        }
    }

    class ViewModelFactoryProducer(
        private val fragment: Fragment, 
        private val ownerDelegate: Lazy<ViewModelStoreOwner>
    ) : () -> ViewModelProvider.Factory {
        /**
         * Prefers the owner's own default factory and falls back to the fragment's when the owner
         * does not provide one.
         */
        override fun invoke(): ViewModelProvider.Factory {
            return (ownerDelegate.value as? HasDefaultViewModelProviderFactory)
                ?.defaultViewModelProviderFactory
                ?: fragment.defaultViewModelProviderFactory
        }
    }

    class ExtrasProducer(
        private val extrasProducer: (() -> CreationExtras)?, 
        private val ownerDelegate: Lazy<ViewModelStoreOwner>
    ) : () -> CreationExtras {
        /**
         * The order is: explicit extras when the producer exists and returns non-null, then the
         * owner's default extras, then CreationExtras.Empty.
         */
        override fun invoke(): CreationExtras {
            val extras = extrasProducer?.invoke()
            if (extras != null) return extras
            
            return (ownerDelegate.value as? HasDefaultViewModelProviderFactory)
                ?.defaultViewModelCreationExtras
                ?: CreationExtras.Empty
        }
    }

	private val contentFactory: () -> ContentView = { ContentView() }

	/**
	 * Suspends for as long as countFlow keeps emitting, updating the count texts for each value.
	 */
	private suspend fun countFlowCollectJob() {
		viewModel.countFlow.collect(CountTextCollector(this))
	}

	private class CountTextCollector(
		private val fragment: ItemGridFragment
	) : FlowCollector<Int> {
		override suspend fun emit(value: Int) {
			updateCounts(value)
		}

		/**
		 * The title always formats with the fixed argument 1; only the count text follows the
		 * emitted value.
		 */
		private fun updateCounts(itemCount: Int) {
			fragment.binding.titleText.text =
				fragment.getString(R.string.styleCard, 1)
			fragment.binding.countText.text =
				fragment.getString(R.string.styleDefault, itemCount)
		}
	}

	private suspend fun listCollectJob() {
		viewModel.levelsFlow.collect(ListCollector(this))
	}

	private class ListCollector(
		private val fragment: ItemGridFragment
	) : FlowCollector<List<LevelItem>> {
		override suspend fun emit(value: List<LevelItem>) {
			updateList(value)
		}

		private fun updateList(levels: List<LevelItem>) {
			fragment.adapter.updateItems(levels, true)
		}
	}

	private suspend fun checkedFlowCollectJob() {
		viewModel.enabledFlow.collect(CheckedCollector(this))
	}

	private class CheckedCollector(
		private val fragment: ItemGridFragment
	) : FlowCollector<Boolean> {
		override suspend fun emit(value: Boolean) {
			updateChecked(value)
		}

		private fun updateChecked(checked: Boolean) {
			fragment.binding.toggle.isChecked = checked
		}
	}

	/**
	 * Given to the dialog opened after the spin. On reward it restarts the idle bounce, turns the
	 * loop back on and sets the shared flag that ActivityReadyListener checks.
	 */
	private class RewardCallback(
		private val fragment: ItemGridFragment,
		private val rewardedHolder: Ref.BooleanRef
	) : app.dialog.RewardCallback {
		override fun onReward() {
			fragment.bounceAnimator.start()
			fragment.enabled = true
			rewardedHolder.element = true
		}
	}

	private class RotationAnimatorListener(
		private val fragment: ItemGridFragment
	) : Animator.AnimatorListener {
		/**
		 * The spin target is the current rotation plus 1080° plus scale. From 0° with a scale of
		 * -45 it ends at 1035°, which shows as 315°; with a scale of 0 it ends at 1080°, back at
		 * 0°.
		 */
		override fun onAnimationEnd(animation: Animator) {
			ObjectAnimator.ofFloat(
				fragment.binding.spinView,
				StringDecoder.decode("", ""),
				fragment.binding.spinView.rotation,
				fragment.binding.spinView.rotation + 180f * 6f + fragment.scale
			).apply {
				duration = 2500
				interpolator = AccelerateDecelerateInterpolator()
				addListener(FadeAnimatorListener(fragment))
				start()
			}
			// The finish sound starts together with the spin, not after it.
			fragment.adHelper.show(R.raw.spin_finished, 0)
			// pulse the view up, then back to normal size after a delay
			ViewCompat.animate(fragment.binding.pulseView)
				.scaleX(1.2f)
				.scaleY(1.2f)
				.setDuration(400)
				.start()
			// The pulse grows over 400 ms and starts shrinking after 2100 ms, so it is back to
			// normal at about 2500 ms, when the 2500 ms spin ends.
			fragment.lifecycleScope.launch {
				delay(2100)
				ViewCompat.animate(fragment.binding.pulseView)
					.scaleX(1f)
					.scaleY(1f)
					.setDuration(400)
					.start()
			}
		}

		override fun onAnimationCancel(animation: Animator) {}

		override fun onAnimationRepeat(animation: Animator) {}

		override fun onAnimationStart(animation: Animator) {}

		private class FadeAnimatorListener(
			private val fragment: ItemGridFragment
		) : Animator.AnimatorListener {
			override fun onAnimationEnd(animation: Animator) {
				// Later spins use no extra offset until enabledFlow sets one again. The box
				// becomes tappable again and the one-shot animation starts; when that animation
				// ends, the reward dialog opens.
				fragment.scale = 0f
				fragment.binding.bounceView.isClickable = true
				fragment.binding.animView.showView()
				fragment.binding.animView.playAnimation()
			}

			override fun onAnimationCancel(animation: Animator) {}

			override fun onAnimationRepeat(animation: Animator) {}

			override fun onAnimationStart(animation: Animator) {}
		}
	}
}
