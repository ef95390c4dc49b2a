/*
 * ViewModel that resolves string resources through the application context, so it needs no
 * Activity.
 */
package app.adapters

import android.app.Application
import androidx.lifecycle.AndroidViewModel

open class StringResourceViewModel(application: Application) : AndroidViewModel(application) {

    fun getString(resId: Int): String {
        return getApplication<Application>().getString(resId)
    }
}
