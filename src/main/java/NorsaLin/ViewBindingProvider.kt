/*
 * Supplies a WithdrawActivity2Binding inflated from the activity's layout inflater. Each call
 * inflates a new binding.
 */
package NorsaLin

import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import app.withdraw.databinding.WithdrawActivity2Binding

class ViewBindingProvider(private val activity: AppCompatActivity) : () -> ViewBinding {
    override fun invoke(): ViewBinding = WithdrawActivity2Binding.inflate(activity.layoutInflater)
}
