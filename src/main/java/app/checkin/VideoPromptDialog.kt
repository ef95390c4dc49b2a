/*
 * Presents a prompt that offers the user a video, with dismiss, confirm and skip buttons. When the
 * reward table's daily count is positive, the dialog also shows that count. Each button logs a
 * click event and dismisses the dialog, and only confirm then runs the confirmAction supplied by
 * the caller. While the view exists, a repeating animator pulses pulseView between full scale and
 * 80% scale, and onDestroyView cancels it. showVideoCount builds the count text and colors both
 * the number and a second decoded marker string with the accent color.
 */
package app.checkin

import android.animation.ValueAnimator
import android.content.Context
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import analytics.events.EventTracker
import androidx.core.content.res.ResourcesCompat
import app.adapters.BaseBindingDialogFragment
import app.R
import app.util.ViewUtils
import app.util2.StringDecoder
import app.databinding.AdRecord
import app.checkin.RewardTable as CheckInManager

class VideoPromptDialog : BaseBindingDialogFragment<AdRecord>() {

    companion object {

        @JvmStatic
        fun newInstance(): VideoPromptDialog = VideoPromptDialog()
    }

    /**
     * Callers can replace this to react to a confirm tap. It defaults to a no-op, so confirming
     * without it only closes the dialog.
     */
    var confirmAction: () -> Unit = {}

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): AdRecord = AdRecord.inflate(inflater, container, false)

    override fun getScreenName(): String = StringDecoder.decode("", "")

    override fun onViewReady() {
        binding.titleView.setTitle(StringDecoder.decode("", ""))
        binding.titleView.setSubtitle(StringDecoder.decode("", ""))

        // A count of zero or less leaves the count text unset and passes the view to
        // ViewUtils.makeInvisible instead.
        val videoCount = CheckInManager.getDailyCount()
        if (videoCount > 0) {
            showVideoCount(videoCount, requireContext())
        } else {
            ViewUtils.makeInvisible(binding.videoCountText)
        }

        binding.dismissButton.setOnClickListener { onDismissClick(it) }
        binding.confirmButton.setOnClickListener { onConfirmClick(it) }
        binding.skipButton.setOnClickListener { onSkipClick(it) }

        startPulse()
    }

    private fun onDismissClick(view: View) {
        EventTracker.logClick(StringDecoder.decode("", ""))
        dismiss()
    }

    private fun onConfirmClick(view: View) {
        EventTracker.logClick(StringDecoder.decode("", ""))
        dismiss()
        // The action runs after dismiss has been called, so any work it starts follows the
        // dialog's close request.
        confirmAction()
    }

    private fun onSkipClick(view: View) {
        EventTracker.logClick(StringDecoder.decode("", ""))
        dismiss()
    }

    /**
     * This field keeps a reference to the running pulse so that onDestroyView can stop it.
     */
    private var animator: ValueAnimator? = null

    fun startPulse() {
        // Each 600 ms cycle scales from 1 down to 0.8 and back to 1. INFINITE repeats in RESTART
        // mode keep it running until it is cancelled.
        animator = ValueAnimator.ofFloat(1f, 0.8f, 1f).apply {
            duration = 600L
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.RESTART
            addUpdateListener { onPulseUpdate(it) }
        }
        animator?.start()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancelling here stops update callbacks from writing to pulseView after the dialog's view
        // has been destroyed.
        animator?.cancel()
    }

    private fun onPulseUpdate(animation: ValueAnimator) {
        val scale = animation.animatedValue as Float
        binding.pulseView.scaleX = scale
        binding.pulseView.scaleY = scale
    }

    fun showVideoCount(videoCnt: Int, context: Context) {

        // The count is formatted into the decoded pattern as text, and the same text is searched
        // for below to place the highlight.
        val s = StringDecoder.decode("", "").format(videoCnt.toString())

        // Highlight the count and the second marker text in the accent color
        val first = videoCnt.toString()
        val second = StringDecoder.decode("", "")
        val colorId = R.color.accent_color
        val numSpannable = ForegroundColorSpan(ResourcesCompat.getColor(context.resources, colorId, context.theme))
        // Two separate span objects are needed because a single span instance can be attached to
        // only one range of a Spannable.
        val daysSpannable = ForegroundColorSpan(ResourcesCompat.getColor(context.resources, colorId, context.theme))

        val str = SpannableString(s)
        // Each span starts at the first position of its piece in the formatted text. For a count
        // of 5, iFirst is where "5" first appears, and the span covers one character.
        val iFirst = s.indexOf(first)
        val iSecond = s.indexOf(second)
        str.setSpan(numSpannable, iFirst, iFirst + first.length, SpannableString.SPAN_INCLUSIVE_INCLUSIVE)
        str.setSpan(daysSpannable, iSecond, iSecond + second.length, SpannableString.SPAN_INCLUSIVE_INCLUSIVE)

        binding.videoCountText.text = str
    }
}
