/*
 * Shows a list of account functions and carries out account deletion. The view model's function
 * list feeds FunctionItemAdapter, which reports taps back through onFunctionCode. Code 4 opens a
 * consent dialog, and that dialog's cancel callback asks the view model to delete the account.
 * When accountDelResp emits a non-null value, the activity shows a toast, logs out, and starts a
 * fresh task.
 */
package app.account

import app.style.ToastStyle
import android.content.Intent
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import app.account.databinding.ActivityBinding
import app.util.ToastUtils
import app.adapters.BaseHintActivity
import app.util2.StringTable
import app.webview2.WebActivity
import views.ActivityUtils

class AccountDeleteActivity :
    BaseHintActivity(),
    FunctionCodeListener,
    ConsentCancelListener
{
    // Created once, so every getViewBinding call returns the same binding instance.
    private val binding by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { ActivityBinding.inflate(layoutInflater) }
    private val viewModel : AccountDeleteViewModel by viewModels()

    override fun getViewBinding() = binding
    override fun getTracker() = viewModel

    override fun getScreenName(): String = StringTable.decode("", "")

    // Built lazily and reused, so every tap on code 4 shows the same dialog object.
    private val deleteDialog by lazy { ConsentDialogFragment(this) }

    private val adapter by lazy { FunctionItemAdapter(this, this) }

    override fun setupViews() {
        ActivityUtils.setStatusBarStyle(this,false)
        getViewBinding().closeButton.setOnClickListener { finish() }
        getViewBinding().recyclerView.adapter = adapter
        // Reads functionList.value once as a snapshot; later changes to that value are not
        // observed here.
        adapter.updateItems(getTracker().functionList.value,true)
        lifecycleScope.launchWhenCreated {
            getTracker().accountDelResp.collect {
                // Null emissions are skipped, so logout runs only when a real delete response
                // arrives.
                it?.let {
                    ToastUtils.report("", "", ToastStyle.DEFAULT)
                    AccountManager.logout()
                    Intent(packageName + StringTable.decode("", "")).also { intent->
                        intent.addCategory(StringTable.decode("", ""))
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        // Combined with NEW_TASK, this clears the existing back stack, so back
                        // navigation cannot return to screens from before logout.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        startActivity(intent)
                    }
                }
            }
        }
    }

    // Any code other than 2, 3 or 4 is ignored.
    override fun onFunctionCode(functionCode: Int) {
        when(functionCode) {
            2 -> WebActivity.launch(this, StringTable.decode("", ""))
            3 -> {
                // Restarts this screen's own intent with a new action
                intent.action = packageName + StringTable.decode("", "")
                startActivity(intent)
            }
            4 -> {
                deleteDialog.show(supportFragmentManager, StringTable.decode("", ""))
            }
        }
    }

    // The dialog was given this activity as its listener, so its cancel callback is what triggers
    // deletion.
    override fun onCancel() {
        getTracker().deleteAccount()
    }


}
