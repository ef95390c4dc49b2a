/*
 * Shows a non-cancelable dialog holding a three-cell grid; tapping any cell replaces the dialog
 * with NoviceAwardDialogFragment. When the view is ready, one animator fades the header and footer
 * in while scaling the visible cells up, and when it ends a coroutine starts three pulse animators
 * at staggered delays. Each pulse scales one cell, chosen by child index, up and back, then
 * restarts itself after a pause, so the cells pulse in a repeating wave. The adapter is an inner
 * class so its click handler can call the dialog's navigateAndDismiss.
 */
package app.velravik

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.OvershootInterpolator
import androidx.lifecycle.lifecycleScope
import app.adapters.BaseBindingAdapter
import app.adapters.BaseBindingDialogFragment
import app.adapters.GridSpacingDecoration
import app.adapters.ResourceIds
import app.util2.StringTable
import analytics.events.EventTracker
import views.ActivityUtils
import databinding.AdContext
import databinding.FeedPositionData
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class AnimatedItemsDialog : BaseBindingDialogFragment<AdContext>() {

    override fun getDimAmount(): Float {
        return 0f
    }

    override fun getHeight(): Int = -1

    override fun getWidth(): Int  = -1

    override fun getScreenName(): String = StringTable.decode("", "")

    override fun onViewReady() {
        ActivityUtils.setStatusBarStyle(requireActivity(), false)
        // Outside touches and back do not close the dialog, so within this class only a cell tap
        // (navigateAndDismiss) leaves it.
        setCanceledOnTouchOutside(false)
        setCancelable(false)

        binding.recyclerView.adapter = ItemAdapter(requireContext())
        // The dimension is truncated to whole pixels, and the same value is passed for both
        // spacing arguments; 3 matches the three items the adapter adds.
        val spacing = resources.getDimension(ResourceIds.DimenIds.gridSpacing).toInt()
        binding.recyclerView.addItemDecoration(
            GridSpacingDecoration(3, spacing, spacing, false)
        )

        // Alpha and cell scale start at 0.1, not 0, so everything is faintly visible on the first
        // frame.
        val fadeIn = ValueAnimator.ofFloat(.1f, 1f)
        fadeIn.addUpdateListener {
            val aFloat = it.animatedValue as Float
            binding.headerView.alpha = aFloat
            binding.footerView.alpha = aFloat
            // Only children currently attached to the layout manager are scaled, so a cell not yet
            // laid out when a frame runs skips that frame.
            for (i in 0 until binding.recyclerView.layoutManager?.childCount!!) {
                binding.recyclerView.layoutManager?.getChildAt(i)?.scaleX = aFloat
                binding.recyclerView.layoutManager?.getChildAt(i)?.scaleY = aFloat
            }
        }
        // With an overshoot tension of 1.25 the value briefly passes 1, so the cells grow slightly
        // too large before settling at full size.
        fadeIn.interpolator = OvershootInterpolator(1.25F)
        fadeIn.duration = 400

        // The keyframes 1 → 1.05 → 1 run over 500 ms, and the accelerate curve spans the whole
        // run, so the swell is slow and the return quick.
        val firstItem = ValueAnimator.ofFloat(1f, 1.05f, 1f)
        firstItem.duration = 500
        firstItem.addUpdateListener {
            val aFloat = it.animatedValue as Float
            // Index 0 is the first attached child, which is the first cell while all three are on
            // screen.
            binding.recyclerView.layoutManager?.getChildAt(0)?.scaleX = aFloat
            binding.recyclerView.layoutManager?.getChildAt(0)?.scaleY = aFloat
        }
        firstItem.interpolator = AccelerateInterpolator()
        firstItem.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                // Pulse again after a short pause
                lifecycleScope.launch {
                    // Each cycle is 500 ms of animation plus this 400 ms pause, so the cell pulses
                    // about every 900 ms for as long as the animator keeps restarting.
                    delay(400)
                    animation.start()
                }
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })

        val secondItem = ValueAnimator.ofFloat(1f, 1.05f, 1f)
        secondItem.duration = 500
        secondItem.addUpdateListener {
            val aFloat = it.animatedValue as Float
            binding.recyclerView.layoutManager?.getChildAt(1)?.scaleX = aFloat
            binding.recyclerView.layoutManager?.getChildAt(1)?.scaleY = aFloat
        }
        secondItem.interpolator = AccelerateInterpolator()
        secondItem.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            // Same self-restart as the first pulse, so this cell also repeats about every 900 ms.
            override fun onAnimationEnd(animation: Animator) {
                lifecycleScope.launch {
                    delay(400)
                    animation.start()
                }
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })

        val thirdItem = ValueAnimator.ofFloat(1f, 1.05f, 1f)
        thirdItem.duration = 500
        thirdItem.addUpdateListener {
            val aFloat = it.animatedValue as Float
            binding.recyclerView.layoutManager?.getChildAt(2)?.scaleX = aFloat
            binding.recyclerView.layoutManager?.getChildAt(2)?.scaleY = aFloat
        }
        thirdItem.interpolator = AccelerateInterpolator()
        thirdItem.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            // Same self-restart loop as the other two pulses, keeping the third cell in the wave.
            override fun onAnimationEnd(animation: Animator) {
                lifecycleScope.launch {
                    delay(400)
                    animation.start()
                }
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })

        fadeIn.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                // Start the item pulses one after another
                lifecycleScope.launch {
                    // Pulses begin 70, 240 and 410 ms after the fade ends; since all three share
                    // the same cycle length, that offset roughly carries into later cycles as a
                    // wave.
                    delay(70)
                    firstItem.start()
                    delay(170)
                    secondItem.start()
                    delay(170)
                    thirdItem.start()
                }
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })
        fadeIn.start()
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): AdContext =
        AdContext.inflate(inflater, container, false)

    fun navigateAndDismiss(view: View) {
        EventTracker.logShare(StringTable.decode("", ""))

        // One transaction removes this fragment and adds the next dialog, so the two swap
        // together; allowing state loss lets the commit proceed even after the activity has saved
        // its state.
        requireActivity().supportFragmentManager.beginTransaction()
            .remove(this)
            .add(NoviceAwardDialogFragment(), StringTable.decode("", ""))
            .commitAllowingStateLoss()
        dismissAllowingStateLoss()
    }

    inner class ItemAdapter(context: Context) :
        BaseBindingAdapter<Any, FeedPositionData>(context) {
        init {
            // bindItem ignores the data, so only the count matters: three cells, matching the
            // grid's three columns and the pulse indices 0 to 2.
            addItems(listOf("", "", ""))
        }

        override fun createBinding(
            parent: ViewGroup,
            viewType: Int
        ): FeedPositionData =
            FeedPositionData.inflate(
                LayoutInflater.from(context),
                parent, false
            )

        override fun bindItem(
            viewBinding: FeedPositionData,
            data: Any
        ) {
            // Every cell, whatever its position, leads to the same navigation.
            viewBinding.root.setOnClickListener {
                navigateAndDismiss(it)
            }
        }
    }
}
