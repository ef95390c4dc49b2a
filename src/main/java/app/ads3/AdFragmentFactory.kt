/*
 * Builds a new LoadingFragment on each invoke and attaches an argument Bundle holding one string
 * entry, with both key and value from StringTable.StringDecoder.
 */
package app.ads3

import android.os.Bundle
import app.dialog2.LoadingFragment
import app.util2.StringTable

/**
 * Factory that creates a LoadingFragment with its argument bundle.
 */
object AdFragmentFactory : () -> LoadingFragment {
    override fun invoke(): LoadingFragment {
        val fragment = LoadingFragment()
        val args = Bundle()
        args.putString(
            StringTable.StringDecoder.decode("","",),
            StringTable.StringDecoder.decode("","",)
        )
        // Arguments are attached before returning, so callers receive the fragment already
        // configured.
        fragment.arguments = args
        return fragment
    }
}
