package app.coin.reward

import android.content.Intent
import android.os.Bundle
import android.os.Looper
import app.util.AppContextHolder
import app.util2.StringDecoder
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The unit converter, opened the way MenuFragment opens it (scale number in the extras). */
@RunWith(RobolectricTestRunner::class)
class ConverterActivityTest {

    private fun open(scale: Int): ConverterActivity {
        AppContextHolder.context = RuntimeEnvironment.getApplication()
        val bundle = Bundle().also { it.putInt(StringDecoder.decode("", ""), scale) }
        val intent = Intent(RuntimeEnvironment.getApplication(), ConverterActivity::class.java).putExtras(bundle)
        val activity = Robolectric.buildActivity(ConverterActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        return activity
    }

    @Test
    fun convertsATypedValueBetweenTheTwoChosenUnits() {
        val activity = open(3)
        activity.binding.unit1Spinner.setSelection(2, false)
        activity.binding.unit2Spinner.setSelection(3, false)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        activity.binding.valueEdit.setText("2")

        // large scale: 1 unit at index 2 = 1000000 / 1000 = 1000 units at index 3
        assertEquals("2", activity.binding.firstValueText.text.toString())
        assertEquals("2000.0", activity.binding.secondValueText.text.toString())

        activity.binding.unit1Spinner.setSelection(4, false)
        activity.binding.unit2Spinner.setSelection(1, false)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        assertEquals("2.0E-9", activity.binding.secondValueText.text.toString())
    }

    @Test
    fun anEmptyValueShowsZeroInBothUnits() {
        val activity = open(1)
        activity.binding.valueEdit.setText("7")
        activity.binding.valueEdit.setText("")
        assertEquals("0", activity.binding.firstValueText.text.toString())
        assertEquals("0", activity.binding.secondValueText.text.toString())
    }

    @Test
    fun aValueTooLongForALongStillConverts() {
        val activity = open(1)
        activity.binding.valueEdit.setText("99999999999999999999")
        assertEquals("1.0E20", activity.binding.secondValueText.text.toString())
    }

    @Test
    fun aSelectionDeliveredWithoutItsViewStillConverts() {
        val activity = open(3)
        activity.binding.valueEdit.setText("2")
        // the spinner hands over no item view when it has not laid one out, as after a restore
        val first = activity.binding.unit1Spinner
        val second = activity.binding.unit2Spinner
        first.onItemSelectedListener!!.onItemSelected(first, null, 2, 2)
        second.onItemSelectedListener!!.onItemSelected(second, null, 3, 3)
        assertEquals("2000.0", activity.binding.secondValueText.text.toString())
    }
}
