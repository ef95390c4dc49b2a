/*
 * Lazily returns the activity's default view model factory, reading it on each call rather than at
 * construction.
 */
package app.ads3

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

/**
 * Used by [by viewModels]
* @see ComponentActivity.defaultViewModelProviderFactory
*/
class DefaultViewModelFactoryProducer(
        private val activity: ComponentActivity
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
