/*
 * Shows a dialog that cannot be cancelled, built on a different base and binding from
 * AgreementDialog. It wires both buttons first, then puts two clickable spans into a resource
 * string that call showErrorMessage and showWarningMessage. The content view gets link movement so
 * those spans respond to taps. onClick disables the tapped button, runs onPrimaryAction or
 * onSecondaryAction, and dismisses.
 */
package app.coin.reward

import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.splash2.BaseBindingFragment2
import app.ui.rows.AgreementDialogBinding
import app.util2.StringDecoder
import app.widget.ColorClickableSpan

class PolicyDialog : BaseBindingFragment2<AgreementDialogBinding>(),
    View.OnClickListener {
    public override fun onViewReady() {
        setCanceledOnTouchOutside(false)
        setCancelable(false)

        binding.agreeButton.setOnClickListener(this)
        binding.disagreeButton.setOnClickListener(this)

        val policyText = SpannableString(getString(2131820598))

        val policyClick: ColorClickableSpan =
            object : ColorClickableSpan(-0x1000000) {
                public override fun onClick(widget: View) {
                    showErrorMessage()
                }
            }

        val termsClick: ColorClickableSpan =
            object : ColorClickableSpan(-0x1000000) {
                public override fun onClick(widget: View) {
                    showWarningMessage()
                }
            }

        // Each span starts at the first index of its decoded phrase and covers exactly six
        // characters. With SPAN_EXCLUSIVE_EXCLUSIVE, text inserted at either edge stays outside
        // the span.
        policyText.setSpan(
            policyClick,
            policyText.indexOf(StringDecoder.decode("", "")),
            policyText.indexOf(StringDecoder.decode("", "")) + 6,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        policyText.setSpan(
            termsClick,
            policyText.indexOf(StringDecoder.decode("", "")),
            policyText.indexOf(StringDecoder.decode("", "")) + 6,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // The movement method routes touches to the spans, and the zero highlight color hides the
        // pressed-state box.
        binding.contentText.setMovementMethod(LinkMovementMethod.getInstance())
        binding.contentText.setHighlightColor(0)
        binding.contentText.setText(policyText)
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): AgreementDialogBinding {
        return AgreementDialogBinding.inflate(inflater, container, false)
    }

    public override fun getWidth(): Int {
        // The width is truncated from float pixels in the same way as AgreementDialog.
        return resources.getDimension(2131165607).toInt()
    }

    public override fun getHeight(): Int {
        // -2 matches ViewGroup.LayoutParams.WRAP_CONTENT, unlike the fixed width.
        return -2
    }

    override fun onClick(v: View?) {
        if (v == binding.agreeButton) {
            // The button is made unclickable before the action so a repeat tap cannot trigger it
            // twice before dismissal.
            v.setClickable(false)
            onPrimaryAction()
            dismissAllowingStateLoss()
        } else if (v == binding.disagreeButton) {
            v.setClickable(false)
            onSecondaryAction()
            dismissAllowingStateLoss()
        }
    }
}
