package app.coin.reward

import android.app.Application
import app.util2.StringTable
import app.adapters.StringResourceViewModel

/**
 * Unit names and conversion factors for the three unit scales used by the converter
 */
class ConverterViewModel(application: Application) : StringResourceViewModel(application) {
    // For the small coins
    val smallUnitNames: Array<String> = arrayOf(
        StringTable.decode("", ""),
        StringTable.decode("", ""),
        StringTable.decode("", ""),
        StringTable.decode("", ""),
        StringTable.decode("", "")
    )

    val smallUnitFactors = arrayOf<Long>(1000000, 1000, 100, 10, 1)

    // For the medium sized coins
    val mediumUnitNames = arrayOf(
        StringTable.decode("", ""),
        StringTable.decode("", ""),
        StringTable.decode("", ""),
        StringTable.decode("", ""),
        StringTable.decode("", "")
    )

    val mediumUnitFactors = arrayOf<Long>(1000000000000, 1000000, 10000, 100, 1)

    // For the large coins
    val largeUnitNames = arrayOf(
        StringTable.decode("", ""),
        StringTable.decode("", ""),
        StringTable.decode("", ""),
        StringTable.decode("", ""),
        StringTable.decode("", "")
    )

    val largeUnitFactors = arrayOf<Long>(1000000000000000000, 1000000000, 1000000, 1000, 1)
}
