/*
 * Keeps a list of conversation rows in a state flow. It starts with one row for the app tab, and
 * addItem appends rows whose names come from string resources.
 */
package app.callback2

import android.app.Application
import app.R
import app.util2.StringTable
import app.adapters.StringResourceViewModel
import kotlinx.coroutines.flow.MutableStateFlow

class AppListViewModel(application: Application) : StringResourceViewModel(application) {
    val items = MutableStateFlow(
        arrayOf(
            ConversationItem(
                R.drawable.ic_launcher,
                getApplication<Application>().resources.getString(R.string.app_tab),
                StringTable.StringDecoder.decode("","")
            ),
    ).toMutableList())

    fun addItem(appNameResId: Int, appIconResId: Int) {
        val name = getApplication<Application>().resources.getString(appNameResId)
        val newItem = ConversationItem(appIconResId, name, buildString {
            append(name)
            append(StringTable.StringDecoder.decode("",""))
        })
        // A new list is assigned rather than mutating the old one, so the flow sees an unequal
        // value and emits it to collectors.
        items.value = (items.value + newItem).toMutableList()
    }
}
