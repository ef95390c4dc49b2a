/*
 * A full-screen loading dialog that shows a text from its arguments beside an image an
 * ObjectAnimator spins without end. The animator is made in onViewReady, kept in a field and
 * cancelled in onDestroyView, so it stops once the view is gone. show first removes any earlier
 * add of this same instance, then shows it again, and ignores exceptions from either step.
 */
package app.dialog2

import android.animation.ObjectAnimator
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import androidx.fragment.app.FragmentManager
import app.adapters.BaseBindingDialogFragment
import app.databinding.ImageTextBinding
import app.util2.StringDecoder

class LoadingFragment : BaseBindingDialogFragment<ImageTextBinding>() {
    override fun getWidth() = ViewGroup.LayoutParams.MATCH_PARENT
    override fun getHeight() = ViewGroup.LayoutParams.MATCH_PARENT
    override fun getScreenName() = StringDecoder.decode("", "")
    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): ImageTextBinding {
            val inflaterService = requireContext().getSystemService(StringDecoder.decode("", "")) as LayoutInflater
        return ImageTextBinding.inflate(inflaterService, container, false)
    }

    override fun onViewReady() {
        // With no arguments the label is set to null, which a TextView shows as empty text.
        binding.textView.text = arguments?.getString(StringDecoder.decode("", ""))
        startRotation(binding.imageView)
    }

    private var rotation: ObjectAnimator? = null

    private fun startRotation(imageView: ImageView) {
        // Each turn goes from 0 to 360 degrees in 800 ms with a linear interpolator and infinite
        // repeat, so the spin keeps one speed with no pause where it wraps.
        rotation = ObjectAnimator.ofFloat(imageView, StringDecoder.decode("", ""), 0f, 360f).apply {
            duration = 800 // 旋转一周的时间（毫秒）
            repeatCount = ObjectAnimator.INFINITE
            interpolator = LinearInterpolator()
            start()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        rotation?.cancel()
    }


    override fun show(manager: FragmentManager, tag: String?) {
        try {
            manager.beginTransaction().remove(this).commit()
            super.show(manager, tag)
        } catch (e: Exception) {

        }
    }
}
