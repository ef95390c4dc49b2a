/*
 * Builds a new LoadingFragment on each call and gives it an arguments Bundle holding one string
 * entry, with both the key and the value taken from StringTable decoding.
 */
package app.ads3

import android.os.Bundle
import app.dialog2.LoadingFragment
import app.util2.StringTable

internal object LoadingFragmentProvider : Function0<LoadingFragment> {
    override fun invoke(): LoadingFragment {
        val loadingFragment = LoadingFragment()
        loadingFragment.arguments = Bundle().apply {
            putString(
                StringTable.StringDecoder.decode("", ""),
                StringTable.StringDecoder.decode("", ""),
            )
        }
        return loadingFragment
    }
}
