/*
 * Supplies the ViewModelProvider.Factory for a fragment's view models and resolves the lazily
 * given store owner only when invoked.
 */
package NorsaLin

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

import kotlin.jvm.functions.Function0

class FragmentViewModelFactoryLambda(
    private val fragment: Fragment,
    private val owner: Lazy<ViewModelStoreOwner>
) : Function0<ViewModelProvider.Factory> {

    override fun invoke(): ViewModelProvider.Factory {
        // Reading value resolves the Lazy here at invoke time, not at construction.
        val owner = owner.value
        // An owner that does not implement HasDefaultViewModelProviderFactory gives null here and
        // falls through to the fragment's factory.
        val hasDefaultFactoryOwner = owner as? HasDefaultViewModelProviderFactory
        // Prefer the owner's own factory, fall back to the fragment's
        return hasDefaultFactoryOwner?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
    }
}
