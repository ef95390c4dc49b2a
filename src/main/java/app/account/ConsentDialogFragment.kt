package app.account

import app.adapters.BaseBindingDialogFragment
import app.R
import databinding.ConsentBinding
import app.util2.StringDecoder
import views.ActivityUtils
import app.webview2.WebActivity
import app.widget.ColorClickableSpan
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/**
 * Dialog fragment shown at the bottom of the screen with close and cancel buttons
 * and a message containing a clickable link that opens a web page.
 *
 * @param cancellationListener Notified when the cancel button is clicked; when none is given (a dialog
 * the framework restored), the host activity is.
 */
class ConsentDialogFragment(
    @JvmField val cancellationListener: ConsentCancelListener? = null,
) : BaseBindingDialogFragment<ConsentBinding>(), View.OnClickListener {

    override fun getScreenName(): String = StringDecoder.decode("", "")

    override fun getGravity(): Int = Gravity.BOTTOM

    override fun onViewReady() {
        ActivityUtils.setStatusBarStyle(requireActivity(), false)
        binding.closeButton.setOnClickListener(this)
        binding.cancelButton.setOnClickListener(this)
        val termOfService = SpannableString(getString(R.string.consent_dialog_message))
        val link = Color.parseColor(StringDecoder.decode("", ""))
        termOfService.setSpan(object : ColorClickableSpan(link) {
            override fun onClick(widget: View) {
                WebActivity.launch(requireContext(), StringDecoder.decode("", ""))
            }
        }, termOfService.indexOf(StringDecoder.decode("", "")) + 1, termOfService.indexOf(StringDecoder.decode("", "")), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.messageText.movementMethod = LinkMovementMethod.getInstance()
        binding.messageText.highlightColor = Color.TRANSPARENT
        binding.messageText.text = termOfService
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): ConsentBinding {
        return ConsentBinding.inflate(inflater, container, false)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.close_button -> {
                dismissAllowingStateLoss()
            }

            R.id.cancel_button -> {
                (cancellationListener ?: requireActivity() as ConsentCancelListener).onCancel()
            }
        }
    }
}
