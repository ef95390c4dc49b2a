/*
 * Shows a full-screen dimmed dialog whose progress bar keeps filling in a loop, driven by a
 * Handler on the main thread. onResume starts the loop with message 1, and onPause removes pending
 * message 1, so the bar moves only while the fragment is resumed. The dialog starts out not
 * closing on outside touches and is cancelable only if the constructor flag allows it. After the
 * bar first fills, the handler makes it cancelable either way.
 */
package EEccc3cc476

import databinding.ProgressDialogBinding
import app.adapters.BaseBindingDialogFragment
import app.util2.StringDecoder

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.fragment.app.FragmentManager

class ProgressDialogFragment(private val cancelable: Boolean = false) :
    BaseBindingDialogFragment<ProgressDialogBinding>() {

    /**
     * Created on first access, which is the first onResume. It is bound to the main looper, so
     * handleMessage can touch the binding's views.
     */
    private val progressHandler: ProgressHandler by lazy { ProgressHandler() }

    override fun getScreenName(): String = StringDecoder.decode("", "")

    override fun getHeight(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun getWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun getDimAmount(): Float = 0.9f

    override fun onViewReady() {
        setCanceledOnTouchOutside(false)
        setCancelable(cancelable)
    }

    override fun shouldTrackEvents(): Boolean {
        return false
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ProgressDialogBinding {
        val layoutService =
            requireContext().getSystemService(StringDecoder.decode("", ""))
        val layoutInflater = layoutService as LayoutInflater
        return ProgressDialogBinding.inflate(layoutInflater, container, false)
    }

    override fun onPause() {
        super.onPause()
        progressHandler.removeMessages(1)
    }

    override fun onResume() {
        super.onResume()
        progressHandler.sendEmptyMessage(1)
    }
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            // Detaches this instance before delegating to super.show. An exception from either
            // step is swallowed, so a failed show leaves no dialog and reports nothing.
            manager.beginTransaction().remove(this).commit()
            super.show(manager, tag)
        } catch (e: Exception) {
        }
    }

    // Advances the bar every 30 ms; once full it restarts and the dialog becomes dismissible.
    private inner class ProgressHandler : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            if (binding.progressBar.progress < 100) {
                binding.progressBar.progress += 1
            } else {
                binding.progressBar.progress = 0
                // Once set here, outside-touch and back cancelling stay enabled; later ticks only
                // set them true again.
                setCanceledOnTouchOutside(true)
                setCancelable(true)
            }
            this.sendEmptyMessageDelayed(1, 30)
        }

    }

}
