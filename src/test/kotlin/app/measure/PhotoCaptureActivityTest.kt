package app.measure

import android.app.Activity
import android.net.Uri
import android.os.Looper
import app.score.ui.SelectableAdapter
import app.util.AppContextHolder
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Photo recognition: the kind of recognition the photo is taken for. */
@RunWith(RobolectricTestRunner::class)
class PhotoCaptureActivityTest {

    private fun open(): PhotoCaptureActivity {
        AppContextHolder.context = RuntimeEnvironment.getApplication()
        // the intent the tools tab sends for its sixth tool
        val tab = Robolectric.buildActivity(Activity::class.java).setup().get()
        PhotoCaptureActivity.start(tab, 5)
        val intent = shadowOf(tab).nextStartedActivity
        return Robolectric.buildActivity(PhotoCaptureActivity::class.java, intent).setup().get()
    }

    @Test
    fun theKindChosenOnTheToolsTabIsPreselectedAndATapInTheListChoosesAnother() {
        val activity = open()
        shadowOf(Looper.getMainLooper()).idle()

        val list = activity.getViewBinding().itemList
        val kinds = list.adapter as SelectableAdapter
        // the list holds the recognition kinds (every tool but the QR scanner)
        assertEquals(5, kinds.items[kinds.selectedPosition].type)

        val other = kinds.items.indexOfFirst { it.type == 3 }
        list.scrollToPosition(other)
        shadowOf(Looper.getMainLooper()).idle()
        list.findViewHolderForAdapterPosition(other)!!.itemView.performClick()
        assertEquals(3, kinds.items[kinds.selectedPosition].type)
    }

    @Test
    fun aTapBeforeTheCameraIsBoundLeavesTheButtonToTapAgain() {
        val activity = open()
        val button = activity.getViewBinding().takePhotoButton
        button.performClick()
        assertTrue(button.isEnabled)
    }

    @Test
    fun aSavedPhotoWithNoScoreTokenLeavesTheButtonToTapAgain() {
        val activity = open()
        val button = activity.getViewBinding().takePhotoButton
        // as a tap does before the capture; no score token is stored
        button.isEnabled = false
        val photo = File(activity.filesDir, "capture.jpg").apply { writeBytes(ByteArray(16)) }
        PhotoCaptureActivity::class.java.getDeclaredMethod("processSavedPhoto", Uri::class.java, Int::class.java)
            .apply { isAccessible = true }.invoke(activity, Uri.fromFile(photo), 5)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(button.isEnabled)
    }
}
