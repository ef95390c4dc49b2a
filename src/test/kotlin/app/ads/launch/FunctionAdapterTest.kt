package app.ads.launch

import android.graphics.Color
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import app.R
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** FunctionAdapter shows each tool as a card; a tap hands the tool's alias to the listener. */
@RunWith(RobolectricTestRunner::class)
class FunctionAdapterTest {
    private val tapped = mutableListOf<String>()
    private lateinit var adapter: FunctionAdapter
    private lateinit var parent: FrameLayout

    @Before
    fun setUp() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        parent = FrameLayout(activity)
        adapter = FunctionAdapter(activity, object : OnFunctionClickListener {
            override fun onFunctionClick(funcAlias: String) {
                tapped.add(funcAlias)
            }
        })
        adapter.updateItems(
            listOf(
                FunctionItem("compass", R.drawable.placeholder_calendar, 0, "Compass", "Find north", Color.WHITE),
                FunctionItem("level", R.drawable.placeholder_calendar, R.drawable.level_reward_close, "Level", "Check flat", Color.YELLOW),
            ),
            true
        )
    }

    private fun card(position: Int) =
        adapter.onCreateViewHolder(parent, 0).also { adapter.onBindViewHolder(it, position) }.binding

    @Test
    fun aCardShowsItsToolAndABadgeOnlyWhereTheToolHasOne() {
        val plain = card(0)
        assertEquals("Compass", plain.title.text.toString())
        assertEquals("Find north", plain.desc.text.toString())
        assertEquals(View.GONE, plain.adorn.visibility)

        val badged = card(1)
        assertEquals(View.VISIBLE, badged.adorn.visibility)
    }

    @Test
    fun tappingACardHandsItsAliasToTheListener() {
        card(1).root.performClick()
        card(0).root.performClick()
        assertEquals(listOf("level", "compass"), tapped)
    }
}
