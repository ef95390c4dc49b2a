/*
 * Shows an undimmed hint dialog with a single text view whose text can change while it is open.
 * The text is kept in a field so setText works before or after the view exists: onViewReady copies
 * it into the binding, and setText also queues a binding update for the next resumed state. show
 * removes this instance from the manager before showing it again.
 */
package EEccc3cc476

import databinding.HintDialogBinding
import app.adapters.BaseBindingDialogFragment
import app.adapters.ResourceIds
import app.util2.StringDecoder
import app.util.AppContextHolder
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope

/**
 * A dialog fragment that displays a text hint to the user.
 */
class AdEventBuilder(
    private val cancelable: Boolean = true
) : BaseBindingDialogFragment<HintDialogBinding>() {

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): HintDialogBinding {
        val layoutInflater =
            requireContext().getSystemService(StringDecoder.decode("", "")) as LayoutInflater
        return HintDialogBinding.inflate(layoutInflater, container, false)
    }

    override fun getScreenName(): String {
        return StringDecoder.decode("", "")
    }

    override fun getDimAmount(): Float {
        return 0.0F
    }

    override fun getHeight(): Int {
        return resources.getDimension(ResourceIds.DimenIds.dialogHeight).toInt()
    }

    override fun getWidth(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    /**
     * This is read once when the instance is built, so the global context must already be set by
     * then or the !! throws.
     */
    private var defaultText =
        AppContextHolder.context!!.getString(ResourceIds.StringIds.defaultText)
    private var text = defaultText


    override fun onViewReady() {
        setCanceledOnTouchOutside(false)
        setCancelable(cancelable)
        binding.hintView.text = text
    }

    override fun shouldTrackEvents(): Boolean {
        return false
    }

    fun setText(hintText: String) {
        // An empty hint falls back to the default, so setText("") shows defaultText; the binding
        // write waits until the fragment is resumed, so it never runs before the view exists.
        text = hintText.ifEmpty { defaultText }
        lifecycleScope.launchWhenResumed {
            binding.hintView.text = text
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        try {
            manager.beginTransaction().let {
                it.remove(this).commit()
                // The removal is committed before super.show adds the dialog; any exception from
                // either step is caught and dropped, so the dialog can stay unshown without
                // notice.
                super.show(manager, tag)
            }
        } catch (e: Exception) {
        }
    }
}
