package app.coin.reward

import android.view.LayoutInflater
import android.view.ViewGroup
import app.adapters.DialogHelper.BaseViewBindingDialog
import app.ui.rows.WebTabBinding

abstract class BaseBindingDialog : BaseViewBindingDialog<WebTabBinding?>() {
    public override fun inflateViewBinding(inflater: LayoutInflater, container: ViewGroup?): WebTabBinding {
        return WebTabBinding.inflate(inflater, container, false)
    }
}
