package app.ads.fragment

import android.os.Looper
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class FlopAdapterTest {

    @Test
    fun tappingACardFlipsItRevealsItAndReportsItsIndex() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val flipped = mutableListOf<Int>()
        val adapter = FlopAdapter(activity, object : IndexListener {
            override fun onIndexChanged(index: Int) {
                flipped.add(index)
            }
        })
        val grid = RecyclerView(activity).apply {
            layoutManager = GridLayoutManager(activity, 3)
            this.adapter = adapter
        }
        activity.setContentView(FrameLayout(activity).apply { addView(grid, 900, 1200) })
        adapter.updateItems(List(9) { FlopState2(false, FlopState.STILLNESS) }, true)
        grid.measure(0, 0)
        grid.layout(0, 0, 900, 1200)

        val card = grid.findViewHolderForAdapterPosition(4)!!.itemView.findViewById<android.view.View>(app.R.id.image)!!
        card.performClick()
        // a second tap while the card turns flips it once only
        card.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))

        assertEquals(listOf(4), flipped)
        assertTrue(adapter.items[4].isFlopped)
        assertEquals(FlopState.STILLNESS, adapter.items[4].flopAnimStatus)
        // a flipped card can no longer be tapped
        assertFalse(card.isEnabled)
    }
}
