/*
 * Shows a Fragment chosen by class name from the launching Intent. start stores the class name and
 * a display name as extras; lazy properties read them back, setupViews instantiates the class
 * reflectively, and getScreenName reports the display name.
 */
package app.adapters

import android.content.Context
import android.content.Intent
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import app.databinding.ContentBinding
import app.util2.StringTable

/**
 * Hosts a fragment whose class name is passed in the launching intent.
 */
class HostActivity : BaseHintActivity() {

    val viewModel: StringResourceViewModel by viewModels()
    override fun getTracker(): StringResourceViewModel = viewModel

    override fun getScreenName(): String {
        // Falls back to a decoded constant when no display name extra was passed.
        return fragmentName ?: StringTable.StringDecoder.decode("", "")
    }

    val binding: ContentBinding by viewBinding(ContentBinding::inflate)
    override fun getViewBinding(): ContentBinding = binding

    val fragmentClassName: String? by lazy { intent.getStringExtra(StringTable.StringDecoder.decode("", "")) }
    val fragmentName: String? by lazy { intent.getStringExtra(StringTable.StringDecoder.decode("", "")) }

    override fun setupViews() {
        try {
            // Needs a public no-argument constructor; a missing, unknown or non-Fragment class
            // throws and is only printed, leaving the container empty.
            val fragment = fragmentClassName?.let {
                Class.forName(it).newInstance()
            } as Fragment

            supportFragmentManager.beginTransaction()
                .replace(ResourceIds.AdViewIds.fragmentContainer, fragment)
                .commit()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        /**
         * Extra keys must equal those read by the lazy properties above.
         */
        fun start(context: Context, fragmentClass: Class<*>, fragmentName: String) {
            val intent = Intent(context, HostActivity::class.java).apply {
                putExtra(StringTable.StringDecoder.decode("", ""), fragmentClass.name)
                putExtra(StringTable.StringDecoder.decode("", ""), fragmentName)
            }
            context.startActivity(intent)
        }
    }
}
