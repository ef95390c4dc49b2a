package PelnoMex

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The plain reward dialog: confirm and close both take it away. */
@RunWith(RobolectricTestRunner::class)
class RewardDialogTest {

    @Test
    fun confirmOrCloseDismissesTheDialog() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        for (press in listOf<(RewardDialog) -> Unit>({ it.binding.btnConfirm.performClick() }, { it.binding.btnClose.performClick() })) {
            val dialog = RewardDialog.newInstance()
            dialog.show(activity.supportFragmentManager, "reward")
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue(dialog.isAdded)

            press(dialog)
            shadowOf(Looper.getMainLooper()).idle()
            assertFalse(dialog.isAdded)
        }
    }
}
