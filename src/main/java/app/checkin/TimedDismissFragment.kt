/*
 * Shows a dialog with two asset-driven animations: a dismiss animation that plays at once and
 * closes the dialog when it ends, and a celebration view that hides itself when its own animation
 * ends. Setting up the view also writes 7990 to the preference store. Both animations are
 * cancelled when the fragment is destroyed.
 */
package app.checkin

import app.util.ViewUtils
import app.adapters.BaseBindingDialogFragment
import app.util2.StringDecoder
import databinding.TimedDialogBinding
import app.prefs.PreferenceStore
import android.view.LayoutInflater
import android.view.ViewGroup

class TimedDismissFragment : BaseBindingDialogFragment<TimedDialogBinding>() {

    companion object {
        @JvmStatic
        fun newInstance() = TimedDismissFragment()
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): TimedDialogBinding {
        return TimedDialogBinding.inflate(inflater, container, false)
    }

    override fun getScreenName(): String = StringDecoder.decode("", "")

    override fun onViewReady() {
        // Setup celebration animation
        binding.celebrationView.apply {
            // The animation and its image folder both come from decoded strings.
            setAnimation(StringDecoder.decode("", ""))
            setImageAssetsFolder(StringDecoder.decode("", ""))
            // The celebration view is never started here, so this listener fires only if it is
            // played from elsewhere.
            addAnimatorListener(object : android.animation.Animator.AnimatorListener {
                override fun onAnimationCancel(animation: android.animation.Animator) {}
                override fun onAnimationRepeat(animation: android.animation.Animator) {}
                override fun onAnimationStart(animation: android.animation.Animator) {}

                override fun onAnimationEnd(animation: android.animation.Animator) {
                    ViewUtils.hideView(binding.celebrationView)
                }
            })
        }

        // Setup dismiss animation; the dialog closes when it ends
        binding.dismissView.apply {
            setAnimation(StringDecoder.decode("", ""))
            setImageAssetsFolder(StringDecoder.decode("", ""))
            // The listener is added after playback starts; its end callback comes on a later
            // frame, so it is still received.
            playAnimation()
            addAnimatorListener(object : android.animation.Animator.AnimatorListener {
                override fun onAnimationCancel(animation: android.animation.Animator) {}
                override fun onAnimationRepeat(animation: android.animation.Animator) {}
                override fun onAnimationStart(animation: android.animation.Animator) {}

                override fun onAnimationEnd(animation: android.animation.Animator) {
                    // Closing the dialog is tied to the end of this animation rather than to a
                    // timer.
                    dismiss()
                }
            })
        }

        // Runs on every view setup. It writes the same 7990 that ProgressDialogFragment uses as
        // its default when its key is missing.
        PreferenceStore.getInstance().putLong(
            StringDecoder.decode("", ""),
            7990L
        )
    }

    /**
     * The superclass teardown runs first, then both animations are stopped.
     */
    override fun onDestroy() {
        super.onDestroy()
        binding.celebrationView.cancelAnimation()
        binding.dismissView.cancelAnimation()
    }
}
