/*
 * Holds one tab's setup: its label, its normal and selected icons, its fragment, and an adornment
 * that can be replaced later.
 */
package app.coin.reward

import tabs.Adornment as TabAdorn
import app.adapters.BaseFragment as BaseBindingFragment

data class TabItem(
    val functionName: String,
    val tabTextResId: Int,
    val tabNormalIconResId: Int,
    val tabSelectedIconResId: Int,
    val tabFragment: BaseBindingFragment<*>,
    var tabAdorn: TabAdorn
)
