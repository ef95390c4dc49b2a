/*
 * Returns the activity's default view-model factory through a function object.
 */
package app.ads3

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ViewModelFactoryGetter(private val activity: ComponentActivity) :
    () -> ViewModelProvider.Factory {
    /**
     * The factory is read at each call, not at construction.
     */
    override fun invoke() = activity.defaultViewModelProviderFactory
}
