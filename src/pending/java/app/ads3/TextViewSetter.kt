package app.ads3

/**
 * Sets the given text on the fragment's text view.
 */
class TextViewSetter(private val fragment: AdsFragment) : (String) -> Unit {
    override fun invoke(localizedText: String) {
        fragment.viewBinding.textView.text = localizedText
    }
}
