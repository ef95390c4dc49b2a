/*
 * Shows a hint with a title and body, placed at the top center with no background dim and narrower
 * than the screen. newInstance stores both strings in the fragment arguments, and onViewReady
 * copies them into the bound text views.
 */
package app.dialog

import app.util.dpToPx
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import app.adapters.BaseBindingDialogFragment
import app.databinding.HintDialogBinding2
import app.util.AppUtils
import app.util2.StringTable

class HintDialog : BaseBindingDialogFragment<HintDialogBinding2>() {

    companion object {
        fun newInstance(hintTitle: String, hintContent: String): HintDialog {
            return HintDialog().apply {
                arguments = Bundle().apply {
                    putString(StringTable.decode("", ""), hintTitle)
                    putString(StringTable.decode("", ""), hintContent)
                }
            }
        }
    }

    override fun getScreenName(): String = StringTable.decode("", "")

    override fun getDimAmount(): Float {
        return 0f // 设置透明度（0-1）
    }

    override fun getGravity(): Int {
        return Gravity.CENTER_HORIZONTAL or Gravity.TOP
    }

    /**
     * The subtraction is done in Float and toInt truncates the fraction, so for example 1080 -
     * 210.5 = 869.5 becomes 869.
     */
    override fun getWidth(): Int {
        // screen width minus a 70-unit margin
        return (AppUtils.getScreenWidth(requireContext()) - 70f.dpToPx()).toInt()
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?) = HintDialogBinding2.inflate(inflater, container, false)
    override fun onViewReady() {
        // Each string is applied only when present, so a missing argument leaves that view's
        // default text.
        arguments?.getString(StringTable.decode("", ""))?.let {
            binding.titleText.text = it
        }
        arguments?.getString(StringTable.decode("", ""))?.let {plain->
            binding.contentText.text = plain
        }
    }
}
