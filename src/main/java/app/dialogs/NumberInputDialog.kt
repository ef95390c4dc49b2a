/*
 * Asks for a number. onViewReady loads an image into the icon with rounded corners and makes the
 * hint view the submit control. On submit, the input text is checked, stored in PreferenceStore
 * under a decoded key, passed to callback, and then the dialog is dismissed.
 */
package app.dialogs

import app.util.spToPx
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.adapters.BaseBindingDialogFragment
import app.databinding.SearchFieldBinding
import coil.load
import app.measure.AppResources
import app.prefs.PreferenceStore
import coil.transform.RoundedCornersTransformation as RewardAdapter
import app.util.ViewUtils
import app.util2.StringDecoder

class NumberInputDialog : BaseBindingDialogFragment<SearchFieldBinding>() {

    /**
     * Receives the accepted digits string. The default NoOpStringCallback ignores it.
     */
    var callback: (String) -> Unit = NoOpStringCallback

    override fun getScreenName(): String {
        return StringDecoder.decode(
            "",
            ""
        )
    }

    override fun onViewReady() {
        val imageView = binding.iconView
        val placeHolder = AppResources.ResourceGroup2.item07

        // Same corner radius on all four corners
        val radius = spToPx(15f, requireContext())
        imageView.load(placeHolder) {
            // The same resource also serves as the placeholder, so the icon shows it while the
            // load runs.
            placeholder(placeHolder)
            transformations(RewardAdapter(radius, radius, radius, radius))
        }

        binding.hintView.setOnClickListener { view-> onSubmitClick(view) }
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): SearchFieldBinding {
        return SearchFieldBinding.inflate(inflater, container, false)
    }

    private object NoOpStringCallback : (String) -> Unit {
        override fun invoke(tt: String) {
            // no-op
        }
    }

    private fun onSubmitClick(view: View) {
        // A null or empty field returns early, leaving the dialog open with nothing stored.
        val params = binding.inputField.text ?: return
        if (params.toString().isEmpty()) return
        val value = params.toString()


        // isDigitsOnly rejects signs, decimal points and spaces, so input such as "-5" or "1.5" is
        // ignored.
        if (!TextUtils.isDigitsOnly(value)) return

        // Only input that passed every check reaches this line, and it is stored before callback
        // and dismiss run.
        PreferenceStore.getInstance().putString(StringDecoder.decode("",
            ""), value)

        callback(value)
        dismiss()
    }

}
