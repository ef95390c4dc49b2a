package app.databinding

import android.app.Activity
import androidx.viewpager.widget.ViewPager
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PagerBindingTest {
    @Test
    fun inflatesItsLayoutInAnActivity() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val binding = PagerBinding.inflate(activity.layoutInflater)
        activity.setContentView(binding.root)

        assertTrue(binding.pager is ViewPager)
        assertSame(binding.pager, activity.findViewById(app.R.id.view_pager))
        assertSame(binding.root, binding.pager.parent)
    }
}
