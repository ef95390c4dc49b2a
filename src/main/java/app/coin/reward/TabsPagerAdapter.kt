/*
 * Feeds the main screen's ViewPager2 with one page per TabItem in items, creating each page's
 * fragment on demand from its function name rather than reusing the TabItem's own fragment.
 */
package app.coin.reward

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import neo.android.ctscroge.tjb.main.MainActivity

class TabsPagerAdapter(activity: MainActivity) : FragmentStateAdapter(activity) {
    var items: List<TabItem> = emptyList()

    override fun getItemCount(): Int = items.size

    override fun createFragment(position: Int): Fragment {
        return FunctionMapper.fragmentFor(items[position].functionName)
    }
}
