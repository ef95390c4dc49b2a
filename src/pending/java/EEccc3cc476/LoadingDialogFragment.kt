/*
 * Shows a full-screen dialog whose image spins without end once the view is ready. Showing first
 * removes this fragment through a transaction and then shows it. Any exception in either step is
 * swallowed, so a failed show raises no error.
 */
package EEccc3cc476

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import androidx.fragment.app.FragmentManager
import app.adapters.BaseBindingDialogFragment
import databinding.DialogLoadingBinding
import app.util2.StringTable

class LoadingDialogFragment : BaseBindingDialogFragment<DialogLoadingBinding>() {

    override fun getScreenName(): String {
            return StringTable.decode("", "")
        }
    override fun getHeight(): Int {
            return WindowManager.LayoutParams.MATCH_PARENT
        }
    override fun getWidth(): Int {
            return WindowManager.LayoutParams.MATCH_PARENT
        }

    override fun inflateBinding(
        inflater: android.view.LayoutInflater,
        container: android.view.ViewGroup?
    ): DialogLoadingBinding {
        // Inflates with a LayoutInflater fetched from the context's system services, not with the
        // inflater passed in.
        return DialogLoadingBinding.inflate(requireContext().getSystemService(StringTable.decode("", "")) as LayoutInflater,container,false)
    }

    override fun onViewReady() {
        startRotation(binding.image)
    }

    fun startRotation(image: ImageView) {
        val rotationAnimator = ObjectAnimator.ofFloat(
            image,
            StringTable.decode("", ""),
            0f,360f
        ).apply {
            duration = 800
            interpolator = LinearInterpolator()
            // INFINITE repeats keep it turning, one turn per 800 ms, and nothing here stops it.
            repeatCount = ValueAnimator.INFINITE
        }

        rotationAnimator.start()

    }

    override fun show(manager: FragmentManager, tag: String?) {
        try {
            // Removing first means an instance that is already added is dropped before show adds
            // it again.
            manager.beginTransaction().remove(this).commit()
            super.show(manager, tag)
        } catch (e: Exception) {
            // Any failure while showing is ignored.
        }
    }

}
