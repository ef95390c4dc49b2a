/*
 * Builds a tab screen with three rows whose taps all go to this fragment as a single click
 * listener. createBinding inflates the view, and initViews registers this fragment as the listener
 * on the binding's rows. onClick then matches the tapped view against those rows to open
 * AboutActivity, log the app version, or show a notice through WebHelper.
 */
package app.coin.reward

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.about.AboutActivity
import app.adapters.BaseFragment as BaseBindingFragment
import app.adapters.StringResourceViewModel as SettingsViewModel
import app.ui.rows.MainBinding
import app.util2.StringDecoder
import app.webview.WebHelper
import logging.AppLogger

class MineTabFragment : BaseBindingFragment<MainBinding>(), View.OnClickListener {

    val viewModel: SettingsViewModel by viewModels()

    override fun getScreenName() = StringDecoder.decode("", "")

    override fun initViews() {
        binding.aboutRow.setOnClickListener(this)
        binding.versionRow.setOnClickListener(this)
        binding.noticeRow.setOnClickListener(this)
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): MainBinding {
        return MainBinding.inflate(inflater, container, false)
    }

    override fun onClick(v: View?) {
        when (v) {
            binding.aboutRow -> {
                val intent = Intent(requireContext(), AboutActivity::class.java)
                startActivity(intent)
            }
            binding.versionRow -> {
                // Appends the versionName that the package manager reports for this app's own
                // package to a decoded prefix, and sends the result to AppLogger rather than to
                // the screen.
                val versionText = StringDecoder.decode("", "") + requireContext().packageManager.getPackageInfo(requireContext().packageName, 0).versionName
                AppLogger.log(versionText)
            }
            binding.noticeRow -> {
                WebHelper.showNotice(requireContext())
            }
        }
    }
}
