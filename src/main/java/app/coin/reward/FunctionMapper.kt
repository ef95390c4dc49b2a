/*
 * Turns tab function names into what a bottom tab needs: a title string id, normal and selected
 * icon ids, a fragment instance and an adornment mode. The four name-based lookups each compare
 * the name against five decoded names, top to bottom, so the first equal one wins. toTabItems runs
 * every lookup once per name and packs the results into a TabItem.
 */
package app.coin.reward

import app.coin.reward.MineTabFragment as LastTabFragment
import app.coin.reward.CompassFragment2 as MiddleTabFragment
import app.coin.reward.MenuFragment as DefaultTabFragment
import app.coin.reward.CompassFragment as StartTabFragment
import tabs.Adornment as SdkHolder
import androidx.viewbinding.ViewBinding
import app.adapters.BaseFragment as BaseBindingFragment
import app.measure.PromoFragment
import app.util2.StringDecoder

object FunctionMapper {
    // string resource ids
    fun titleFor(functionName: String): Int {
        // A name that matches no branch gets 0 as its title id; no exception is thrown.
        val title = when (functionName) {
            StringDecoder.decode("", "") -> 2131820964
            StringDecoder.decode("", "") -> 2131820968
            StringDecoder.decode("", "") -> 2131820966
            StringDecoder.decode("", "") -> 2131820975
            StringDecoder.decode("", "") -> 2131820965
            else -> {
                0
            }
        }
        return title
    }

    // drawable resource ids
    fun iconFor(functionName: String): Int {
        // As with titles, an unknown name yields 0 rather than an icon id.
        val icon = when (functionName) {
            StringDecoder.decode("", "") -> 2131231538
            StringDecoder.decode("", "") -> 2131231542
            StringDecoder.decode("", "") -> 2131231532
            StringDecoder.decode("", "") -> 2131231558
            StringDecoder.decode("", "") -> 2131231528
            else -> {
                0
            }
        }
        return icon
    }

    // drawable resource ids
    fun selectedIconFor(functionName: String): Int {
        // The drawable used while the tab is chosen; unknown names yield 0 here too.
        val selected = when (functionName) {
            StringDecoder.decode("", "") -> 2131231537
            StringDecoder.decode("", "") -> 2131231541
            StringDecoder.decode("", "") -> 2131231531
            StringDecoder.decode("", "") -> 2131231557
            StringDecoder.decode("", "") -> 2131231527
            else -> {
                0
            }
        }
        return selected
    }

    fun fragmentFor(functionName: String): BaseBindingFragment<out ViewBinding> {
        // Each call constructs a new fragment, so callers never share an instance; an unknown name
        // falls back to the same type as the second branch instead of failing.
        val fragment = when (functionName) {
            StringDecoder.decode("", "") -> StartTabFragment()
            StringDecoder.decode("", "") -> DefaultTabFragment()
            StringDecoder.decode("", "") -> MiddleTabFragment()
            StringDecoder.decode("", "") -> PromoFragment()
            StringDecoder.decode("", "") -> LastTabFragment()

            else -> {
                DefaultTabFragment()
            }
        }
        return fragment
    }

    /**
     * Ignores the name and gives NORMAL for every tab.
     */
    fun modeOf(functionName: String): SdkHolder {
        return SdkHolder.NORMAL
    }

    fun toTabItems(functionCodeList: List<String>): List<TabItem> {
        // Output keeps the input order and length, one TabItem per name with duplicates included;
        // each item builds its own fragment through fragmentFor, apart from the one
        // TabsPagerAdapter creates later.
        return functionCodeList.map { funcName ->
            TabItem(
                functionName = funcName,
                tabTextResId = titleFor(funcName),
                tabNormalIconResId = iconFor(funcName),
                tabSelectedIconResId = selectedIconFor(funcName),
                tabFragment = fragmentFor(funcName),
                tabAdorn = modeOf(funcName)
            )
        }
    }
}
