/*
 * Shows short-lived hints over an activity in two ways: as one of three fade-out dialogs picked by
 * a numeric type, or as a view inflated into the window's decor view and faded by a value
 * animator. showHint falls back to the tracked foreground activity when none is passed.
 * addHintView needs a FrameLayout decor view, and each animator frame passes its current value to
 * a private helper that sets one alpha on the root, content and footer views. Any Throwable raised
 * while building or showing is caught and dropped, so callers get no signal of failure.
 */
package app.ads3

import android.animation.ValueAnimator
import android.app.Activity
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.adapters.ForegroundActivityTracker
import app.adapters.ResourceIds
import app.dialog2.FadeOutDialog
import app.dialog2.FadeOutDialogAlt
import app.dialog2.FadeOutDialogThird
import app.hints.HintBinding
import app.hints.HintLegacyBinding

object HintDialogHelper {
    
    fun showHint(activity: Activity?, hintType: Int) {
        // A null activity falls back to the tracker's current activity; if that is null too, the
        // call does nothing.
        val context = activity ?: ForegroundActivityTracker.getLazyInstance().currentActivity ?: return
        
        // Attaching a dialog to a destroyed or finishing activity's window can throw, so showing
        // stops here instead.
        if (context.isDestroyed || context.isFinishing) return
        
        // Only types 1, 2 and 3 show a dialog; any other value, such as 0, shows nothing.
        when (hintType) {
            1 -> {
                try {
                    FadeOutDialog(context).show()
                } catch (t: Throwable) {
                }
            }
            2 -> {
                try {
                    FadeOutDialogAlt(context).show()
                } catch (t: Throwable) {
                }
            }
            3 -> {
                try {
                    FadeOutDialogThird(context).show()
                } catch (t: Throwable) {
                }
            }
        }
    }
    
    fun addHintView(activity: Activity, hintType: Int) {
        val window = activity.window
        // The hint is added directly to the decor view, so a decor view of any other type ends the
        // call with nothing shown.
        val decorView = window.decorView as? FrameLayout ?: return
        
        // Type 1 inflates the current hint layout and type 2 the legacy one; other values add
        // nothing.
        when (hintType) {
            1 -> {
                try {
                    val binding = HintBinding.inflate(LayoutInflater.from(activity))
                    // Size and top margin come from dimension resources in pixels and are
                    // truncated by toInt, so 48.7 becomes 48.
                    val layoutParams = FrameLayout.LayoutParams(
                        activity.resources.getDimension(ResourceIds.DimenIds.hint_width).toInt(),
                        activity.resources.getDimension(ResourceIds.DimenIds.hint_height).toInt()
                    ).apply {
                        gravity = Gravity.CENTER_HORIZONTAL
                        topMargin = activity.resources.getDimension(ResourceIds.DimenIds.hint_top_margin).toInt()
                    }
                    binding.root.layoutParams = layoutParams
                    decorView.addView(binding.root)
                    
                    // Blinks the hint twice over six seconds, ending fully transparent
                    val animator = ValueAnimator.ofFloat(1f, 0f, 1f, 0f)
                    animator.duration = 6000L
                    // The listener runs once per frame with the interpolated value, so the three
                    // views fade together.
                    animator.addUpdateListener { animation -> updateAlphaBinding(binding, animation) }
                    animator.start()
                } catch (t: Throwable) {
                }
            }
            2 -> {
                try {
                    val binding = HintLegacyBinding.inflate(LayoutInflater.from(activity))
                    val layoutParams = FrameLayout.LayoutParams(
                        activity.resources.getDimension(ResourceIds.DimenIds.hint_width).toInt(),
                        activity.resources.getDimension(ResourceIds.DimenIds.hint_height).toInt()
                    ).apply {
                        gravity = Gravity.CENTER_HORIZONTAL
                        topMargin = activity.resources.getDimension(ResourceIds.DimenIds.hint_top_margin).toInt()
                    }
                    binding.root.layoutParams = layoutParams
                    decorView.addView(binding.root)
                    
                    // Same curve and six-second length as type 1, so both layouts blink alike.
                    val animator = ValueAnimator.ofFloat(1f, 0f, 1f, 0f)
                    animator.duration = 6000L
                    animator.addUpdateListener { animation -> animateAlphaLegacy(binding, animation) }
                    animator.start()
                } catch (t: Throwable) {
                }
            }
        }
    }
    
    private fun updateAlphaBinding(binding: HintBinding, animator: ValueAnimator) {
        applyFadeAlpha(binding, animator)
    }
    
    private fun animateAlphaLegacy(binding: HintLegacyBinding, animator: ValueAnimator) {
        applyFadeAlphaLegacy(binding, animator)
    }
    
    private fun applyFadeAlpha(binding: HintBinding, animator: ValueAnimator) {
        // The cast holds because the animator was built with ofFloat; at the halfway point of the
        // first fade the value is 0.5.
        val alpha = animator.animatedValue as Float
        binding.root.alpha = alpha
        binding.content.alpha = alpha
        binding.footer.alpha = alpha
    }
    
    private fun applyFadeAlphaLegacy(binding: HintLegacyBinding, animator: ValueAnimator) {
        val alpha = animator.animatedValue as Float
        binding.root.alpha = alpha
        binding.content.alpha = alpha
        binding.footer.alpha = alpha
    }
}
