/*
 * Lazily returns the activity's view model store, reading the property on each invocation rather
 * than at construction.
 */
package app.ads3

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

/**
 * Used by [by viewModels]
* @see ComponentActivity.getViewModelStore
*/
class ViewModelStoreProducer(
        private val activity: ComponentActivity
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
