package eventbus

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Keeps the app-wide buses (one per class) for the whole life of the process.
 */
object EventBusProvider : ViewModelStoreOwner {

    override val viewModelStore = ViewModelStore()

    @JvmStatic
    fun <T : ViewModel> get(modelClass: Class<T>): T = ViewModelProvider(this)[modelClass]
}
