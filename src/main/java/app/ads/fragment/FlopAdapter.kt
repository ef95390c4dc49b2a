/*
 * Shows a list of flop cards, each backed by a FlopState2 that holds its flopped flag, its
 * animation status and a stored shake animator. startStandby marks the first item STANDBY;
 * rebinding a STANDBY item starts its shake, and when the shake ends or is cancelled the item goes
 * back to STILLNESS and activateNext hands STANDBY to the next eligible item, so the shake cycles
 * round the list. A click, or binding an item in FLOP status, runs the reveal sequence, which
 * marks the item RUNNING and finally sets it flopped and reports its index to the IndexListener.
 */
package app.ads.fragment

import app.R
import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.adapters.BaseBindingAdapter
import app.ads.fragment.FlopItemBinding
import app.ui.animation.createScaleRotateShake
import app.util2.StringTable

class FlopAdapter(context: Context, private val listener: IndexListener) : BaseBindingAdapter<FlopState2, FlopItemBinding>(context) {
    /**
     * Makes startStandby act only on its first call.
     */
    private var started: Boolean = false

    // Puts the next item (wrapping around) that is neither flopped nor running into standby.
    fun activateNext(currentData: FlopState2) {
        // An empty list also returns here, since all on an empty list is true.
        if (items.all { it.isFlopped }) return
        // With 5 items and current at index 4 this wraps to 0; if currentData is not in the list,
        // indexOf gives -1, so the search starts at index 0.
        var nextIndex = if (items.indexOf(currentData) == items.size - 1) 0 else items.indexOf(currentData) + 1
        // Flopped or running items are skipped by recursing from them.
        if (items[nextIndex].isFlopped || items[nextIndex].flopAnimStatus == FlopState.RUNNING) {
            activateNext(items[nextIndex])
        } else {
            items[nextIndex].flopAnimStatus = FlopState.STANDBY
            // The rebind runs bindItem's STANDBY branch, which starts the shake.
            this.notifyItemChanged(nextIndex)
        }
    }

    override fun bindItem(viewBinding: FlopItemBinding, data: FlopState2) {
        if (data.isFlopped) viewBinding.image.setImageResource(R.drawable.flop_revealed)
        else viewBinding.image.setImageResource(R.drawable.flop_hidden)
        // Disabling the image stops a flopped card from being clicked again.
        viewBinding.image.isEnabled = !data.isFlopped
        viewBinding.image.setOnClickListener { runFlopAnimation(viewBinding, data, this, it) }
        when (data.flopAnimStatus) {
            FlopState.STILLNESS -> {
                // The animator is created once and kept on the state, so later rebinds in
                // STILLNESS add no further listeners.
                if (data.flopAnim == null) {
                    data.flopAnim = createScaleRotateShake(viewBinding.image, 0.9f, 1.1f, 10f, 1000)
                    data.flopAnim!!.addListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(animation: Animator) {}
                        override fun onAnimationEnd(animation: Animator) {
                            data.flopAnimStatus = FlopState.STILLNESS
                            activateNext(data)
                        }

                        // Cancelling happens when the card is clicked mid-shake, so standby still
                        // moves on to the next card.
                        override fun onAnimationCancel(animation: Animator) {
                            data.flopAnimStatus = FlopState.STILLNESS
                            activateNext(data)
                        }

                        override fun onAnimationRepeat(animation: Animator) {}
                    })
                }

            }
            FlopState.STANDBY -> {
                // A flopped card never shakes, even in STANDBY.
                if (!data.isFlopped) data.flopAnim?.start()
            }
            FlopState.FLOP -> {
                // Goes through the click listener set above, so FLOP status runs the same reveal
                // as a tap.
                viewBinding.image.performClick()
            }
            else -> {}
        }
    }

    fun startStandby() {
        if (!started) {
            started = true
            if (items.isNotEmpty()) {
                items[0].flopAnimStatus = FlopState.STANDBY
                this.notifyItemChanged(0)
            }
        }
    }

    override fun createBinding(parent: ViewGroup, viewType: Int) = FlopItemBinding.inflate(LayoutInflater.from(context), parent, false)

    companion object {

        private fun onFirstScaleUpdate(viewBinding: FlopItemBinding, animator: ValueAnimator) {
            applyScaleAnimation(viewBinding, animator)
        }

        private fun onSecondScaleUpdate(viewBinding: FlopItemBinding, animator: ValueAnimator) {
            applyScaleUpdate(viewBinding, animator)
        }

        private fun onItemClick(viewBinding: FlopItemBinding, state: FlopState2, adapter: FlopAdapter, view: View) {
            runFlopAnimation(viewBinding, state, adapter, view)
        }

        private fun getListener(adapter: FlopAdapter) = adapter.listener

        private fun activateNextOf(adapter: FlopAdapter, state: FlopState2) {
            adapter.activateNext(state)
        }

        // The four animators play one after another for 1100 + 500 + 550 + 500 = 2650 ms, with the
        // scale going 1 to 1.12 and back to 1.
        private fun runFlopAnimation(viewBinding: FlopItemBinding, state: FlopState2, adapter: FlopAdapter, view: View) {
            // Stops a second tap from starting another reveal while one is playing.
            if (state.flopAnimStatus == FlopState.RUNNING) return
            val firstRotate = ObjectAnimator.ofFloat(viewBinding.image, StringTable.decode("", ""), 0f, 720f)
            firstRotate.duration = 1100
            val firstScale = ValueAnimator.ofFloat(1f, 1.12f)
            firstScale.duration = 500
            firstScale.addUpdateListener { onFirstScaleUpdate(viewBinding, it) }
            val secondRotate = ObjectAnimator.ofFloat(viewBinding.image, StringTable.decode("", ""), 0f, -360f)
            secondRotate.duration = 550
            secondRotate.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    // The revealed image appears after the third step, before the final
                    // scale-back.
                    viewBinding.image.setImageResource(R.drawable.flop_revealed)
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })
            val secondScale = ValueAnimator.ofFloat(1.12f, 1f)
            secondScale.duration = 500
            secondScale.addUpdateListener { onSecondScaleUpdate(viewBinding, it) }
            val animatorSet = AnimatorSet()
            animatorSet.playSequentially(firstRotate, firstScale, secondRotate, secondScale)
            animatorSet.start()
            // Stops the idle shake so it does not fight the reveal animators on the same view.
            state.flopAnim?.cancel()
            // Clears the scale and rotation left on the view by a shake stopped part-way.
            viewBinding.image.scaleX = 1f
            viewBinding.image.scaleY = 1f
            viewBinding.image.rotation = 0f
            // Set after the cancel, because the shake's cancel listener sets STILLNESS and would
            // otherwise overwrite RUNNING.
            state.flopAnimStatus = FlopState.RUNNING
            animatorSet.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    state.isFlopped = true
                    state.flopAnimStatus = FlopState.STILLNESS
                    viewBinding.image.isEnabled = false
                    // indexOf gives -1 if the state has since left the list.
                    adapter.listener.onIndexChanged(adapter.items.indexOf(state))
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {

                }
            })
        }

        private fun applyScaleUpdate(viewBinding: FlopItemBinding, it: ValueAnimator) {
            // The animator was built with ofFloat, so animatedValue is a Float and is applied
            // equally to both axes.
            val scaleValue = it.animatedValue as Float
            viewBinding.image.scaleX = scaleValue
            viewBinding.image.scaleY = scaleValue
        }

        private fun applyScaleAnimation(viewBinding: FlopItemBinding, it: ValueAnimator) {
            val scaleValue = it.animatedValue as Float
            viewBinding.image.scaleX = scaleValue
            viewBinding.image.scaleY = scaleValue
        }
    }
}
