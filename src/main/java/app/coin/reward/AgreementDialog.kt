/*
 * Shows a dialog that cannot be cancelled. Its body text gets a clickable span over the
 * privacy-policy phrase and another over the terms-of-use phrase, and each span calls its own
 * base-class handler. onViewReady builds the styled text, turns on link movement so the spans get
 * taps, and routes both buttons to onClick. onClick disables the tapped button, calls showLoading
 * or hideLoading, then dismisses.
 */
package app.coin.reward

import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.splash2.BaseBindingFragment
import app.ui.rows.AgreementBinding
import app.widget.ColorClickableSpan

class AgreementDialog : BaseBindingFragment<AgreementBinding>(),
    View.OnClickListener {
    public override fun onViewReady() {
        // With both set to false, outside taps and the back button leave the dialog open, so only
        // the two buttons close it.
        setCanceledOnTouchOutside(false)
        setCancelable(false)

        val agreementText = SpannableString(
            getString(2131820595)
        )

        val privacyPolicy = getString(2131821138)
        // The span is added only when the phrase is found, because indexOf would otherwise return
        // -1 and give setSpan a negative start.
        if (agreementText.contains(privacyPolicy)) {
            val privacyClick: ColorClickableSpan =
                object : ColorClickableSpan(-0x1000000) {
                    public override fun onClick(widget: View) {
                        showErrorDialog()
                    }
                }

            // Only the first match is linked. For example, a 14-character phrase at index 40 gets
            // a span over 40 until 54, end exclusive.
            val start1 = agreementText.indexOf(privacyPolicy)
            agreementText.setSpan(
                privacyClick,
                start1,
                start1 + privacyPolicy.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        val termsOfUse = getString(2131821330)
        if (agreementText.contains(termsOfUse)) {
            val termsClick: ColorClickableSpan =
                object : ColorClickableSpan(-0x1000000) {
                    public override fun onClick(widget: View) {
                        showNetworkErrorDialog()
                    }
                }

            val start2 = agreementText.indexOf(termsOfUse)
            agreementText.setSpan(
                termsClick,
                start2,
                start2 + termsOfUse.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        // Without LinkMovementMethod the spans are drawn but never receive onClick. Highlight
        // color 0 removes the tinted box on press.
        binding.contentText.setMovementMethod(LinkMovementMethod.getInstance())
        binding.contentText.setHighlightColor(0)
        binding.contentText.setText(agreementText)

        binding.agreeButton.setOnClickListener(this)
        binding.disagreeButton.setOnClickListener(this)
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): AgreementBinding {
        return AgreementBinding.inflate(inflater, container, false)
    }

    public override fun getWidth(): Int {
        // getDimension returns pixels as a float, and toInt truncates it, so 312.75 becomes 312.
        return resources.getDimension(2131165607).toInt()
    }

    override fun onClick(v: View?) {
        if (v == binding.agreeButton) {
            // Disabling the button first stops a second tap from running the action again while
            // the dismissal is pending.
            v.setClickable(false)
            showLoading()
            dismissAllowingStateLoss()
        } else if (v == binding.disagreeButton) {
            v.setClickable(false)
            hideLoading()
            dismissAllowingStateLoss()
        }
    }
}
