/*
 * Shows a small tip window pinned at the top of the screen over the given activity and closes it
 * by itself after 3.5 seconds. onCreate sets the window style and content and starts the timer;
 * onStart then sets the window size and vertical offset from dimension resources.
 */
package app.coin.reward

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Window
import android.view.WindowManager
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.ui.rows.NoviceTipBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SplashDialog(private val activity: Activity) : Dialog(activity) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        window?.attributes?.apply {
            // style resource id of the window animation
            windowAnimations = 2131886370
            gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
        }
        window?.setDimAmount(0f)
        // Not focusable, so the window never takes input focus, and per Android behaviour touches
        // outside it go to the window behind.
        window?.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
        // This must run before setContentView, which comes later in this method.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setCanceledOnTouchOutside(false)
        // Neither the back key nor outside taps close it; only the timer below does.
        setCancelable(false)

        val uiBinding = NoviceTipBinding.inflate(LayoutInflater.from(context))
        setContentView(uiBinding.root)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // The timer runs in the process-wide scope, which outlives the activity, so the check
        // below skips dismiss once the activity is finishing or destroyed.
        ProcessLifecycleOwner.get().lifecycleScope.launch {
            delay(3500)
            if (!activity.isFinishing && !activity.isDestroyed) {
                dismiss()
            }
        }
    }

    override fun onStart() {
        super.onStart()
    
        val params = window?.attributes
        params?.let {
            // dimension resource ids for the dialog size and vertical offset
            val width = context.resources.getDimension(2131165629).toInt()
            val height = context.resources.getDimension(2131165850).toInt()
            
            it.width = width
            it.height = height

            // With TOP gravity, y is an offset downward from the top edge.
            it.y = context.resources.getDimension(2131165830).toInt()
        }
    
    }
}
