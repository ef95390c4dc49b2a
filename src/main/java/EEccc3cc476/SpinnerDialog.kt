/*
 * Shows a full-screen, undimmed progress dialog with an endlessly animated image, a size figure
 * and a list of three step items. onViewReady joins the parts: it applies the constructor's cancel
 * flag, formats initialSize from the arguments, fills the StepAdapter before giving it to the
 * RecyclerView, and starts the animator that onDestroyView cancels. The lazy fields are built on
 * first use, which is inside onViewReady.
 */
package EEccc3cc476

import android.animation.ObjectAnimator
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import androidx.fragment.app.FragmentManager
import app.adapters.BaseBindingDialogFragment
import databinding.SpinnerDialogBinding
import app.util2.StringDecoder

class SpinnerDialog(val cancelable: Boolean = false) :
    BaseBindingDialogFragment<SpinnerDialogBinding>() {

    val initialSize: Int by lazy {
        // 1332 applies only when there are no arguments at all, and a bundle without the key gives
        // 0.
        arguments?.getInt(StringDecoder.decode("", ""), 0) ?: 1332
    }

    val items: List<StepItem> by lazy {
        listOf(
            StepItem(status = 2, title=StringDecoder.decode("", "")),
            StepItem(status = 1, title=StringDecoder.decode("", "")),
            StepItem(status = 1, title=StringDecoder.decode("", ""))
        )
    }

    /**
     * requireActivity throws if the fragment is not attached, so this must first be read once the
     * view exists.
     */
    val adapter: StepAdapter by lazy {
        StepAdapter(requireActivity())
    }

    override fun getScreenName(): String = StringDecoder.decode("", "")

    override fun shouldTrackEvents(): Boolean = false

    override fun getWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun getHeight(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun getDimAmount(): Float = 0f


    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): SpinnerDialogBinding {
        val inflater: LayoutInflater = requireContext().getSystemService(StringDecoder.decode("", "")) as LayoutInflater
        return SpinnerDialogBinding.inflate(inflater, container, false)
    }

    override fun onViewReady() {
        setCanceledOnTouchOutside(false)
        isCancelable = cancelable
        // The stored value is in hundredths, so 1332 becomes 13.32 and shows "13.32", while 0
        // shows "0.0".
        binding.sizeText.text = (initialSize / 100f).toString()
        adapter.updateItems(items, signal = true)
        // The items are handed over before the adapter is attached, so the list is not first shown
        // empty.
        binding.recyclerView.adapter = adapter
        startRotation(binding.spinner)
    }

    /**
     * This is kept in a field so onDestroyView can stop the endlessly repeating animation.
     */
    private var rotationAnimator: ObjectAnimator? = null

    fun startRotation(image: ImageView) {
        // The image's float property named by the decoded string goes from 0 to 360 over 1000 ms
        // at a linear rate, with no end.
        rotationAnimator = ObjectAnimator.ofFloat(image, StringDecoder.decode("", ""), 0f, 360f)
        rotationAnimator?.apply {
            duration = 1000
            interpolator = LinearInterpolator()
            repeatCount = ObjectAnimator.INFINITE
            start()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Without this cancel, the infinite animator would keep running and keep a reference to
        // the destroyed view.
        rotationAnimator?.cancel()
    }

    override fun show(manager: FragmentManager, tag: String?) {
        try {
            // Removing first works as in ImageDialog, so a repeated show on the same instance does
            // not throw.
            manager.beginTransaction().remove(this).commit()
            super.show(manager, tag)
        } catch (e: Exception) {
            // Failures to show are ignored.
        }
    }
}
