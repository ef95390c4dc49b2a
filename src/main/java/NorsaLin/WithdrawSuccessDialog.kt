/*
 * Shows a full-screen dialog after a withdrawal succeeds. It fills in the user's nickname, a hint
 * message and the current formatted time, then plays a chained entrance animation in which each
 * stage starts the next from its onAnimationEnd listener. newInstance stores its argument in a
 * Bundle, and onViewReady reads it back under a key from StringDecoder. The confirm button is the
 * only way out: it dismisses the dialog, then either schedules weekly calendar events on an IO
 * coroutine or requests calendar permission and shows a toast. The screen is kept on while the
 * dialog is resumed.
 */
package NorsaLin

import ad.timeout.AdSlotLoader
import android.animation.Animator
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import androidx.lifecycle.lifecycleScope
import app.adapters.BaseBindingDialogFragment
import app.R
import app.account.AccountManager
import app.databinding.DialogWithdrawSuccessBinding
import app.json.TimeSync
import app.util.ToastUtils
import calendarevents.CalendarEventManager
import app.util.showView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.util2.StringDecoder
import views.ActivityUtils

class WithdrawSuccessDialog : BaseBindingDialogFragment<DialogWithdrawSuccessBinding>() {
    /**
     * Holds the value passed to newInstance; onViewReady overwrites it from the arguments Bundle.
     */
    private var cashNum: String = StringDecoder.decode("", "")
    /**
     * Animators that onDestroyView cancels; onViewReady assigns the two confirm-button animators
     * here.
     */
    private var animators = listOf<ValueAnimator>()

    override fun getScreenName() = StringDecoder.decode("", "")
    override fun getDimAmount() = 0.9f
    override fun getHeight() = ViewGroup.LayoutParams.MATCH_PARENT
    override fun getWidth() = ViewGroup.LayoutParams.MATCH_PARENT

    companion object {
        /**
         * cashNum may be null, and putString accepts null. Because the value goes into arguments
         * rather than a field, it survives fragment recreation.
         */
        fun newInstance(cashNum: String?): WithdrawSuccessDialog {
            val dialog = WithdrawSuccessDialog()
            val args = Bundle()
            args.putString(StringDecoder.decode("", ""), cashNum)
            dialog.arguments = args
            return dialog
        }
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogWithdrawSuccessBinding {
        return DialogWithdrawSuccessBinding.inflate(inflater, container, false)
    }

    override fun onViewReady() {
        AdSlotLoader.getInstance().requestAd(2000)

        // Falls back to a decoded default when arguments are absent or the key holds no value.
        cashNum = arguments?.getString(StringDecoder.decode("", "")) ?: StringDecoder.decode("", "")

        // Both outside touches and back presses are blocked, so only the confirm button's dismiss
        // closes the dialog.
        setCanceledOnTouchOutside(false)
        isCancelable = false

        binding.nicknameText.text = AccountManager.userInfo.value?.nickname
        binding.messageText.text = getString(R.string.withdrawSuccessHint)
        binding.amountText.text = TimeSync.formatNow()

        // Shrinks the button from 1.0 to 0.9 in 350 ms, then reverses. Each in-and-out cycle takes
        // 700 ms and repeats forever, so it never stops unless it is cancelled.
        val confirmButtonPulseAnim = ValueAnimator.ofFloat(1.0f, 0.9f).apply {
            addUpdateListener { animator ->
                val scale = animator.animatedValue as Float
                binding.confirmButton.scaleX = scale
                binding.confirmButton.scaleY = scale
            }
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
            duration = 350
        }

        // Raises the button's alpha from 0.5 to 1.0 in 60 ms. When it ends, it starts the endless
        // pulse.
        val buttonFadeInAnim = ValueAnimator.ofFloat(0.5f, 1.0f).apply {
            addUpdateListener { animator ->
                binding.confirmButton.alpha = animator.animatedValue as Float
            }
            duration = 60
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) { confirmButtonPulseAnim.start() }
                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
        }
        animators = listOf(buttonFadeInAnim, confirmButtonPulseAnim)

        // Three keyframes across 240 ms with linear timing put the 0.8 low point at 120 ms, then
        // return the icon to full size.
        val iconPulseAnim = ValueAnimator.ofFloat(1.0f, 0.8f, 1.0f).apply {
            addUpdateListener { animator ->
                val scale = animator.animatedValue as Float
                binding.icon.scaleX = scale
                binding.icon.scaleY = scale
            }
            interpolator = LinearInterpolator()
            duration = 240
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    // Waits 300 ms in a coroutine tied to the fragment's lifecycle, then makes the
                    // confirm button visible and fades it in.
                    lifecycleScope.launch { delay(300); binding.confirmButton.showView(); buttonFadeInAnim.start() }
                }
                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
        }

        // Shrinks the title from three times its size to normal in 240 ms. It runs alongside
        // textFadeInAnim, which has the same duration and interpolator, so both finish together.
        val textScaleAnim = ValueAnimator.ofFloat(3f, 1f).apply {
            addUpdateListener { animator ->
                val scale = animator.animatedValue as Float
                binding.title.scaleX = scale
                binding.title.scaleY = scale
            }
            interpolator = LinearInterpolator()
            duration = 240
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) { iconPulseAnim.start() }
                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
        }

        val textFadeInAnim = ValueAnimator.ofFloat(0.1f, 1f).apply {
            addUpdateListener { animator ->
                binding.title.alpha = animator.animatedValue as Float
            }
            interpolator = LinearInterpolator()
            duration = 240
        }

        // Starts the sequence by fading in the ring over 210 ms. Traced end to end: the title
        // finishes at 450 ms, the icon at 690 ms, and the delay runs to 990 ms. The button fade
        // then ends at 1050 ms, and the pulse begins.
        val checkmarkFadeInAnim = ValueAnimator.ofFloat(0f, 1f).apply {
            addUpdateListener { animator ->
                binding.ring.alpha = animator.animatedValue as Float
            }
            interpolator = LinearInterpolator()
            duration = 210
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    textScaleAnim.start(); textFadeInAnim.start(); binding.title.showView()
                }
                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
        }

        // Chain: ring fade-in -> title scale/fade -> icon pulse -> button fade-in -> button pulse
        checkmarkFadeInAnim.start()

        // The dialog is dismissed before any calendar work, and the state-loss variant lets this
        // succeed even after the activity has saved its state.
        binding.confirmButton.setOnClickListener {
            dismissAllowingStateLoss()
            if (CalendarEventManager.hasCalendarPermissions(activity)) {
                // Runs on the IO dispatcher in a scope that is not bound to this fragment, so
                // scheduling continues after the dialog is gone.
                GlobalScope.launch(Dispatchers.IO) {
                    CalendarEventManager.scheduleWeeklyEvents(activity, true)
                }
            } else {
                CalendarEventManager.requestCalendarPermissions(activity)
                ToastUtils.showToast(StringDecoder.decode("", ""))
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Keeps the host activity's screen on while this dialog is in the foreground.
        ActivityUtils.setKeepScreenOn(requireActivity(), true)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the endless button pulse and the fade-in so they do not keep updating a binding
        // whose view is destroyed.
        animators.forEach { it.cancel() }
    }
}
