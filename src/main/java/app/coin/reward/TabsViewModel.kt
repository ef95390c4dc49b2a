/*
 * Builds the list of bottom tabs from a fixed set of function names and publishes it through a
 * StateFlow.
 */
package app.coin.reward

import android.app.Application
import app.adapters.StringResourceViewModel
import app.ads.launch.RestrictionChecker
import app.callback.AppState
import session.SessionManager as PageSwitchBridge
import app.util2.StringDecoder
import kotlinx.coroutines.flow.MutableStateFlow

class TabsViewModel(application: Application) : StringResourceViewModel(application) {

    /**
     * Holds an empty list until loadTabs runs.
     */
    val tabs = MutableStateFlow<List<TabItem>>(emptyList())

    fun loadTabs() {
        PageSwitchBridge.getInstance().refresh()
        // Two tabs only in simple mode with the restriction check off; four otherwise.
        val list = if (AppState.isSimpleMode() && !RestrictionChecker.isEnabled()) {
            listOf(
                StringDecoder.decode("", ""),
                StringDecoder.decode("", "")
            )
        } else {
            listOf(
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
                StringDecoder.decode("", "")
            )
        }
        // Assigning value emits to current collectors; a StateFlow skips a value equal to the one
        // it holds.
        tabs.value = FunctionMapper.toTabItems(list)
    }
}
