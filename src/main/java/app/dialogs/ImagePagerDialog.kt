/*
 * Hosts an ImagePagerAdapter in the dialog's pager and points the adapter's close action at
 * dismiss, so tapping any page closes the dialog.
 */
package app.dialogs

import android.view.LayoutInflater
import android.view.ViewGroup
import app.adapters.BaseBindingDialogFragment
import app.databinding.PagerBinding as DialogPagerBinding
import app.util2.StringTable

/**
 * Dialog showing image pages in a ViewPager.
 */
class ImagePagerDialog : BaseBindingDialogFragment<DialogPagerBinding>() {

    val pagerAdapter = ImagePagerAdapter()

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): DialogPagerBinding {
        return DialogPagerBinding.inflate(inflater, container, false)
    }

    override fun onViewReady() {
        binding.pager.setAdapter(pagerAdapter)
        // Replaces the adapter's default no-op action. Pages only invoke it from their click
        // listener.
        pagerAdapter.onCloseAction = { dismiss() }
    }

    override fun getScreenName(): String = StringTable.decode("", "")
}
