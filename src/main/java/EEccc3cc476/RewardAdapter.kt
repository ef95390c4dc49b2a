/*
 * Shows a full-screen, heavily dimmed progress dialog that starts non-cancelable and loops its
 * progress bar. ProgressHandler runs a self-reposting message loop on the main thread. onResume
 * starts the loop, and onPause removes the pending message, so the bar moves only while the dialog
 * is resumed and continues from where it stopped. When the bar fills, the handler resets it and
 * makes the dialog cancelable, so the user can dismiss it only after one full pass.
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

class RewardAdapter(
    private val cancelable: Boolean = false
) : BaseBindingDialogFragment<ProgressDialogBinding>() {

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ProgressDialogBinding {
        val layoutInflater =
            requireContext().getSystemService(StringDecoder.decode("", "")) as LayoutInflater
        return ProgressDialogBinding.inflate(layoutInflater, container, false)
    }

    override fun getScreenName(): String {
        return StringDecoder.decode("", "")
    }

    override fun getDimAmount(): Float {
        return 0.9F
    }

    override fun getWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun getHeight(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun onViewReady() {
        setCanceledOnTouchOutside(false)
        setCancelable(cancelable)
    }

    private val handlerLazy = lazy { ProgressHandler() }

    override fun shouldTrackEvents(): Boolean {
        return false
    }

    private val handler: ProgressHandler by handlerLazy

    override fun onPause() {
        super.onPause()
        // Removing message 1 breaks the repost chain; without this the loop would keep writing to
        // the binding while paused, and onResume would start a second chain.
        handler.removeMessages(1)
    }

    override fun onResume() {
        super.onResume()
        handler.sendEmptyMessage(1)
    }

    // Advances the progress bar every 30 ms; once full it restarts and the dialog becomes dismissable.
    inner class ProgressHandler : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            // At one step per 30 ms tick, the bar goes from 0 to 100 in 100 ticks, about 3
            // seconds, and the following tick resets it.
            if (binding.progressBar.progress < 100) {
                binding.progressBar.progress += 1
            } else {
                binding.progressBar.progress = 0
                setCanceledOnTouchOutside(true)
                setCancelable(true)
            }
            sendEmptyMessageDelayed(1, 30)
        }


    }


    override fun show(manager: FragmentManager, tag: String?) {
        try {
            manager.beginTransaction().let {
                // An earlier entry for this same instance is removed before it is shown again;
                // exceptions are swallowed, so a failed show leaves no dialog.
                it.remove(this).commit()
                super.show(manager, tag)
            }
        } catch (e: Exception) {
        }
    }
}
