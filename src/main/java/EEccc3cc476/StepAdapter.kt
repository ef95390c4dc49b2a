/*
 * Lists steps with a title and a status icon, and advances them one at a time. Binding a status-2
 * step spins its icon. When the spin ends, that step becomes 3, the next becomes 2 and the list is
 * refreshed. The refresh rebinds the next step and starts its spin, so one status-2 step sets off
 * the whole chain.
 */
package EEccc3cc476

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import app.adapters.BaseBindingAdapter
import app.adapters.ResourceIds
import databinding.StepBinding
import app.util2.StringTable

class StepAdapter(
    context: Context,
) : BaseBindingAdapter<StepItem, StepBinding>(context) {

    /**
     * Spins the image one full turn per second; position must index items, since the end listener
     * reads items[position].
     */
    fun animateImage(image: ImageView, position: Int) {
        val rotationAnimator = ObjectAnimator.ofFloat(image, StringTable.decode("", ""), 0f, 360f).apply {
            duration = 1000 // Set the duration of the animation
            interpolator = LinearInterpolator() // Set the interpolator for smooth animation
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    // Mark this step done and move the next one into progress
                    items[position].status = 3
                    // Only positions 0 and 1 pass a step on: at position 1, item 2 becomes 2, and
                    // at position 2 nothing further changes.
                    if (position < 2) {
                        items[position + 1].status = 2
                    }
                    notifyDataSetChanged()
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })
            // Five repeats give six turns, so the end listener fires once, about six seconds after
            // start.
            repeatCount = 5
        }

        rotationAnimator.start()
    }

    override fun createBinding(
        parent: ViewGroup,
        viewType: Int
    ): StepBinding {
        return StepBinding.inflate(LayoutInflater.from(context), parent, false)
    }

    override fun bindItem(viewBinding: StepBinding, data: StepItem) {
        with(viewBinding) {
            title.text = data.title
            // Status: 1 = pending, 2 = in progress, 3 = done
            when (data.status) {
                1 -> {
                    icon.setImageDrawable(context.getDrawable(ResourceIds.DrawableIds.ic_step_pending))
                }

                2 -> {
                    icon.setImageDrawable(context.getDrawable(ResourceIds.DrawableIds.ic_step_processing))
                    // indexOf uses data-class equality, so two steps with equal status and title
                    // both resolve to the first one's position.
                    animateImage(icon, items.indexOf(data))
                }


                3 -> {
                    icon.setImageDrawable(context.getDrawable(ResourceIds.DrawableIds.ic_step_done))
                }

                else -> {
                    icon.setImageDrawable(context.getDrawable(ResourceIds.DrawableIds.ic_step_pending))
                }
            }
        }
    }

}
