/*
 * Shows a full-screen, undimmed dialog that plays an animation once in its sheet view and
 * dismisses itself when the animation ends. The sheet is placed below the status bar before
 * playback starts, and screen orientation is locked each time the dialog resumes.
 */
package app.ads.launch

import android.animation.Animator
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import app.adapters.BaseBindingDialogFragment
import app.adapters.ResourceIds
import app.util2.StringTable.StringDecoder
import databinding.FunctionSheetBinding
import views.ActivityUtils

class FunctionSheetFragment : BaseBindingDialogFragment<FunctionSheetBinding>() {

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FunctionSheetBinding {
        return FunctionSheetBinding.inflate(inflater, container, false)
    }

    override fun getWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun getHeight(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun getDimAmount(): Float = 0f

    override fun getScreenName(): String = StringDecoder.decode("", "")

    override fun onViewReady() {
        // Place the sheet below the status bar plus a fixed top margin
        binding.sheet.layoutParams.run {
            // The cast throws ClassCastException unless the sheet's parent is a FrameLayout, whose
            // layout params provide setMargins.
            this as FrameLayout.LayoutParams
            // The status bar height is an Int and the dimension is a Float, so the sum is a Float
            // that is cut to whole pixels below.
            val margin =
                ActivityUtils.getStatusBarHeight(requireContext()) + resources.getDimension(ResourceIds.DimenIds.sheet_top_margin)
            setMargins(0, margin.toInt(), 0, 0)
        }

        with(binding.sheet) {
            setAnimation(StringDecoder.decode("", ""))
            setImageAssetsFolder(StringDecoder.decode("", ""))
            // Rewinding to frame 0 makes playback start from the beginning.
            setFrame(0)
            addAnimatorListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}

                // Dismissing with state loss allowed avoids an exception when the animation ends
                // after the host has saved its state.
                override fun onAnimationEnd(animation: Animator) {
                    dismissAllowingStateLoss()
                }

                override fun onAnimationCancel(animation: Animator) {}

                override fun onAnimationRepeat(animation: Animator) {}
            })
            playAnimation()
        }
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so the lock is applied again after returning from another
        // screen.
        ActivityUtils.setOrientationLocked(requireActivity(), true)
    }
}
