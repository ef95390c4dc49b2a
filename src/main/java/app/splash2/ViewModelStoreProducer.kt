/*
 * Returns the activity's ViewModelStore on each call, reading it when invoked rather than when
 * constructed.
 */
package app.splash2

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

internal class ViewModelStoreProducer(
    private val activity: ComponentActivity
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
