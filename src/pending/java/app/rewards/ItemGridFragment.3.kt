package app.rewards

import analytics.events.EventTracker
import ad.timeout.AdSlotLoader
import app.adapters.BaseFragment as BaseBindingFragment
import app.adapters.ResourceIds
import app.createRewardDialog
import databinding.ItemGridBinding
import dialogs.RewardListener
import media.ContentView
import media.SoundPlayer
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

class ItemGridFragment : BaseBindingFragment<ItemGridBinding>(), BitmapResourceGetter, AdContext {

    private val adapter: TreasureBoxAdapter by lazy {
        TreasureBoxAdapter(requireContext(), this)
    }

    private val adHelper: ContentView by lazy {
        ContentView()
    }

    private val bounceAnimator: ValueAnimator by lazy {
        ValueAnimator.ofFloat(1f, 1.2f, 1f).apply {
            duration = 1300
            interpolator = BounceInterpolator()
            addUpdateListener {
                binding.bounceView.scaleX = it.animatedValue as Float
                binding.bounceView.scaleY = it.animatedValue as Float
            }
            addListener(AnimationEndListener(this@ItemGridFragment, this))
        }
    }

    private val viewModel: RewardViewModel by viewModels()
    private var scale = -45f
    private var enabled = true

    override fun getItemSpan(position: Int): Int {
        return adapter.getBadgeRes(adapter.items[position].level)
    }

    override fun onItemClick(position: Int) {
        EventTracker.logEvent(StringDecoder.decode("", ""))
        val dialog = createRewardDialog(StringDecoder.decode("", ""))
        dialog.setOnRewardListener(object : RewardListener {
            override fun onReward() {
                viewModel.unlockItem(position)
            }
        })
        dialog.show(childFragmentManager, StringDecoder.decode("", ""))
    }

    override fun getScreenName(): String {
        return StringDecoder.decode("", "")
    }

    override fun initViews() {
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
        binding.recyclerView.layoutManager =
            GridLayoutManager(requireContext(), 4, GridLayoutManager.VERTICAL, false)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addItemDecoration(SpacingItemDecoration(requireContext(), 4, this))
        lifecycleScope.launchWhenCreated {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.remainingCount.collectLatest {
                    if (it.toInt() == 0) {
                        binding.bounceView.setImageResource(ResourceIds.DrawableIds.boxEmpty)
                    } else {
                        binding.bounceView.setImageResource(ResourceIds.DrawableIds.boxFull)
                    }
                }
            }
        }
        lifecycleScope.launchWhenCreated {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.itemsFlow.collectLatest {
                    adapter.updateDataSet(it)
                }
            }
        }
        lifecycleScope.launchWhenResumed {
            viewModel.enabledFlow.collect {
                binding.toggle.isChecked = it
                scale = if(it) 0f else -45f
            }
        }
        bounceAnimator.start()
        viewModel.demoLevels()
        binding.bounceView.setOnClickListener {
            EventTracker.logEvent(StringDecoder.decode("", ""))
            if (viewModel.remainingCount.value.toInt() == 0) {
                ToastUtils.report("", "", ToastStyle.DEFAULT)
                return@setOnClickListener
            }
            bounceAnimator.cancel()
            enabled = false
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

            override fun onAnimationEnd(animation: Animator) {
                binding.animView.hideView()
                viewModel.incrementPlays()
                SoundPlayer.play(ResourceIds.RawIds.rewardSound)
                val dialog =
                    createRewardDialog(StringDecoder.decode("", ""))
                // shared between the reward and dismiss listeners
                val ref = Ref.BooleanRef()
                dialog.setOnRewardListener(RewardCallback(this@ItemGridFragment, ref))
                dialog.setOnDismissListener(ActivityReadyListener(this@ItemGridFragment, ref))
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
        lifecycleScope.launchWhenResumed {
            AdSlotLoader.getInstance().loadAd(
                1040,
                resources.getDimension(ResourceIds.DimenIds.adSlotSize).toInt(),
                0,
                AdReadyCallback(this@ItemGridFragment), lifecycleScope
            )
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ItemGridBinding {
        return ItemGridBinding.inflate(inflater, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        adHelper.release()
    }

    override fun onPause() {
        super.onPause()
        adHelper.pause()
    }

    override fun onResume() {
        super.onResume()
        ActivityUtils.setStatusBarStyle(
            requireActivity(),
            false
        )
    }
}
