/*
 * Shows the reward layout as a dialog fragment; newInstance passes no arguments. Its close and
 * confirm buttons behave the same: each only dismisses the dialog, and nothing about the reward is
 * recorded here.
 */
package PelnoMex

import app.adapters.BaseBindingDialogFragment

import databinding.DialogRewardBinding

import app.util2.StringDecoder

import android.view.LayoutInflater
import android.view.ViewGroup

import kotlin.jvm.JvmStatic

class RewardDialog : BaseBindingDialogFragment<DialogRewardBinding>() {
    companion object {
        @JvmStatic
        fun newInstance(): RewardDialog {
            return RewardDialog()
        }
    }

    /**
     * Fixed name reported for this screen.
     */
    override fun getScreenName(): String = StringDecoder.decode("", "")

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): DialogRewardBinding {
        return DialogRewardBinding.inflate(inflater, container, false)
    }

    override fun onViewReady() {
        binding.btnClose.setOnClickListener {
            this.dismiss()
        }
        binding.btnConfirm.setOnClickListener {
            this.dismiss()
        }
    }
}
