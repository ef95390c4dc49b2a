package app.about

import app.style.ToastStyle
import buildinfo.BuildDetails
import databinding.AboutBinding
import app.prefs.PreferenceStore
import runtime.RuntimeInfo
import runtime.TimeSource
import session.SessionManager
import app.adapters.BaseHintActivity
import app.adapters.ResourceIds
import app.util.ToastUtils
import app.util2.StringDecoder
import app.webview2.WebActivity
import views.ActivityUtils
import android.content.ClipData
import android.content.ClipboardManager
import android.util.Log
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout

class AboutActivity : BaseHintActivity(), View.OnClickListener {
    private val viewModel: AppInfoViewModel by viewModels()

    /**
     * Inflated once on first access; binding and getViewBinding() return the same instance, so
     * setupViews can use either.
     */
    private val binding: AboutBinding by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        AboutBinding.inflate(layoutInflater)
    }
    override fun getViewBinding(): AboutBinding = binding

    override fun getTracker(): AppInfoViewModel = viewModel


    // Taps on the logo; more than seven opens the debug info dialog
    var clickCount = 0

    override fun getScreenName(): String = StringDecoder.decode("", "")

    override fun setupViews() {
        ActivityUtils.setStatusBarStyle(this, -1, true)

        (getViewBinding().toolbar.layoutParams as ConstraintLayout.LayoutParams).setMargins(
            0,
            ActivityUtils.getStatusBarHeight(this),
            0,
            0
        )

        getViewBinding().toolbar.initView()

        // Reading .value takes a snapshot, so these views don't change if the flows are updated
        // later.
        binding.logo.setImageDrawable(viewModel.icon.value)
        binding.appName.text = viewModel.label.value
        binding.versionText.text = getString(ResourceIds.StringIds.versionFormat, getTracker().versionName.value)

        getViewBinding().copyrightText.text = StringDecoder.decode("", "") + getString(ResourceIds.StringIds.copyright)
        getViewBinding().privacyButton.setOnClickListener(this)
        getViewBinding().termsButton.setOnClickListener(this)

        getViewBinding().copyrightText.setOnClickListener {
            val pubNo: String = StringDecoder.decode("", "")
            val url =pubNo
            WebActivity.launch(this, url)
        }


        getViewBinding().logo.setOnClickListener{
            // Taps one to eight raise clickCount from 0 to 8. The ninth tap sees 8 > 7 and opens
            // the dialog, then the reset means another nine taps are needed.
            if (clickCount > 7) {
                clickCount = 0

                val intro = StringDecoder.decode("", "")
                val buildText = BuildDetails.Source.describe()
                val timeLabel = StringDecoder.decode("", "")
                // prepare() runs before the time is read and refresh() after it; logDebugInfo uses
                // the same order, so change both together.
                SessionManager.getInstance().prepare()
                val time = TimeSource.currentTime()
                val runtimeLabel = StringDecoder.decode("", "")
                SessionManager.getInstance().refresh()
                val message = intro + buildText + timeLabel + time + runtimeLabel + RuntimeInfo.describe()

                // The only button copies the whole message to the clipboard and shows a toast.
                AlertDialog.Builder(this)
                    .setMessage(message)
                    .setNegativeButton(StringDecoder.decode("", "")) { _, _ ->
                        val clipboard = getSystemService(StringDecoder.decode("", "")) as ClipboardManager
                        val clip = ClipData.newPlainText(null, message)
                        clipboard.setPrimaryClip(clip)
                        ToastUtils.report(
                            "",
                            "",
                            ToastStyle.DEFAULT
                        )
                    }

                    .create()
                    .show()

                // Writes false under a decoded key each time the dialog is shown.
                PreferenceStore.getInstance().putBoolean(StringDecoder.decode("", ""), false)
            } else {
                clickCount++
            }
        }
    }

    /**
     * Builds the same text as the logo dialog and logs it at debug level; nothing in this class
     * calls it.
     */
    fun logDebugInfo() {
        val intro = StringDecoder.decode("", "")
        val buildText = BuildDetails.Source.describe()
        val timeLabel = StringDecoder.decode("", "")
        SessionManager.getInstance().prepare()
        val time = TimeSource.currentTime()
        val runtimeLabel = StringDecoder.decode("", "")
        SessionManager.getInstance().refresh()
        val debugInfo = intro + buildText + timeLabel + time + runtimeLabel + RuntimeInfo.describe()
        Log.d(StringDecoder.decode("", ""), StringDecoder.decode("", "") + debugInfo)
    }





    override fun onClick(v: View?) {
        // Compares the clicked view by equality with the bound buttons; any other view is ignored.
        when (v) {
            getViewBinding().privacyButton -> {
                val url = getString(ResourceIds.StringIds.privacyPolicy)
                WebActivity.launch(this, url)
            }

            getViewBinding().termsButton -> {
                val url = getString(ResourceIds.StringIds.termsOfService)
                WebActivity.launch(this, url)
            }
        }
    }
}
