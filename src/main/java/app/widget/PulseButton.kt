/*
 * Draws attention to a button by animating two float properties of the button, named by decoded
 * strings, through a short sequence of values, and repeats that pulse on a timer. startPulse
 * builds the pulse animation set once, starts it, and posts message 0 on messageHandler; that
 * message calls startPulse again, so pulses keep recurring until stopPulse removes the message and
 * cancels the animation. In the alternate style, an end listener chains a second pulse and then a
 * softer loop set. altStyle and zoomInterval are read by startPulse, so set them before it is
 * first called.
 */
package app.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.os.Handler
import android.os.Message
import android.util.AttributeSet
import android.view.animation.LinearInterpolator
import androidx.appcompat.widget.AppCompatButton
import app.util2.StringTable

class PulseButton : AppCompatButton {

    /**
     * Chooses the alternate style; it only affects the animation built on the first startPulse
     * call, though the delay that follows each start reads it every time.
     */
    private var altStyle = false
    private var pulseAnimator: AnimatorSet? = null
    /**
     * Softer follow-up set for the alternate style, built lazily on the first end of the pulse and
     * reused afterwards.
     */
    private var loopAnimator: AnimatorSet? = null
    /**
     * Flips on each pulse end, so the order is pulse, pulse again, then the loop set; the loop set
     * has no listener, so the chain stops there until the timer fires.
     */
    private var alternate = false
    /**
     * Gap in ms added to the per-style delay before startPulse runs again.
     */
    private var zoomInterval = 2500L
    private val messageHandler: Handler

    init {
        // Any message it receives restarts the pulse, and startPulse posts the next message, which
        // forms the repeating timer.
        messageHandler = object : Handler() {
            override fun handleMessage(msg: Message) {
                startPulse()
            }
        }
    }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    fun setAltStyle(useStyle2: Boolean) {
        altStyle = useStyle2
    }

    fun setZoomInterval(zoomInterval: Long) {
        this.zoomInterval = zoomInterval
    }

    fun startPulse() {
        // Built only once, so later setAltStyle calls do not change the animation already built.
        if (pulseAnimator == null) {
            if (altStyle) {
                val anim1 = ObjectAnimator.ofFloat(this, StringTable.decode("", ""), 1f, 1.1f, 0.97f, 1.02f, 1f)
                val anim2 = ObjectAnimator.ofFloat(this, StringTable.decode("", ""), 1f, 1.1f, 0.97f, 1.02f, 1f)
                anim1.setInterpolator(LinearInterpolator())
                anim2.setInterpolator(LinearInterpolator())
                pulseAnimator = AnimatorSet()
                pulseAnimator!!.playTogether(anim1, anim2)
                // The 500 ms applies to each child animator, so both properties move in step.
                pulseAnimator!!.setDuration(500)
                pulseAnimator!!.addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        if (loopAnimator == null) {
                            val anim1 = ObjectAnimator.ofFloat(this@PulseButton, StringTable.decode("", ""), 1f, 1.08f, 0.97f, 1.025f, 1f)
                            val anim2 = ObjectAnimator.ofFloat(this@PulseButton, StringTable.decode("", ""), 1f, 1.08f, 0.97f, 1.025f, 1f)
                            anim1.setInterpolator(LinearInterpolator())
                            anim2.setInterpolator(LinearInterpolator())
                            loopAnimator = AnimatorSet()
                            loopAnimator!!.playTogether(anim1, anim2)
                            loopAnimator!!.setDuration(600)
                        }
                        // Every other end replays the pulse; otherwise the softer loop follows
                        if (alternate) {
                            alternate = false
                            messageHandler.postDelayed({ loopAnimator!!.start() }, 200)
                        } else {
                            messageHandler.postDelayed({ pulseAnimator!!.start() }, 150)
                            alternate = true
                        }
                    }
                })
            } else {
                // Each child goes up to 1.15 and back and then repeats once, so with 1000 ms per
                // child a pulse lasts 2000 ms.
                val anim1 = ObjectAnimator.ofFloat(this, StringTable.decode("", ""), 1f, 1.15f, 1f)
                val anim2 = ObjectAnimator.ofFloat(this, StringTable.decode("", ""), 1f, 1.15f, 1f)
                anim1.setRepeatCount(1)
                anim2.setRepeatCount(1)
                pulseAnimator = AnimatorSet()
                pulseAnimator!!.setInterpolator(LinearInterpolator())
                pulseAnimator!!.playTogether(anim1, anim2)
                pulseAnimator!!.setDuration(1000)
            }
        }
        // Returning here also skips posting another message, so calls made during a pulse never
        // queue extra restarts.
        if (pulseAnimator!!.isStarted) {
            return
        }
        pulseAnimator!!.start()
        val delay = if (altStyle) 1450 else 2000
        // For example, with the default interval of 2500 ms the next restart comes 4500 ms after a
        // plain pulse starts, or 3950 ms after an alternate one starts.
        messageHandler.sendEmptyMessageDelayed(0, zoomInterval + delay)
    }

    fun stopPulse() {
        // Clearing message 0 breaks the restart loop.
        messageHandler.removeMessages(0)
        if (pulseAnimator != null && pulseAnimator!!.isStarted()) {
            pulseAnimator!!.cancel()
        }
    }
}
