package app.coin.reward

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.activity.viewModels
import app.ui.rows.UnitConversionBinding
import app.util2.StringTable
import app.adapters.BaseHintActivity
import views.ActivityUtils

/**
 * Simple converter component, allows users to convert an entered amount
 * between different units of coin value.
 */
class ConverterActivity : BaseHintActivity() {

    /** The binding object to provide view access */
    val binding: UnitConversionBinding by lazy { UnitConversionBinding.inflate(layoutInflater) }

    /** The viewmodel */
    val viewModel: ConverterViewModel by viewModels()
    override fun getViewBinding(): UnitConversionBinding = binding
    override fun getTracker(): ConverterViewModel = viewModel

    // The index of the items in the two spinner controls that represent the two
    // units being displayed/compared
    var firstIndex = 0
    var secondIndex = 0

    // Hint text for this screen
    override fun getScreenName() = StringTable.decode("", "")

    /** The underlying adapter for the unit select spinners */
    private var adapter: ArrayAdapter<String>? = null

    // The strings with the unit names come from the view model
    private var unitLabels: Array<String> = arrayOf("")
    private var unitFactors: Array<Long> = arrayOf()

    /**
     * Instance setup
     */
    override fun setupViews() {
        // Window setup for this Activity
        ActivityUtils.setStatusBarStyle(this, true)

        // Hookup back button
        binding.backButton.setOnClickListener {
            onCloseClick(this, it)
        }

        // The Activity is passed the type of units to use for the conversion.
        // This changes the heading and the units used in the conversion.
        when (intent.getIntExtra(StringTable.decode("", ""), 1)) {
            1 -> {
                // Conversion between small coin units
                binding.unitTitleText.setText(StringTable.decode("", ""))
                unitLabels = viewModel.smallUnitNames
                unitFactors = viewModel.smallUnitFactors
            }

            2 -> {
                // Medium sized coin units
                binding.unitTitleText.setText(StringTable.decode("", ""))
                unitLabels = viewModel.mediumUnitNames
                unitFactors = viewModel.mediumUnitFactors
            }

            3 -> {
                // Large coin units
                binding.unitTitleText.setText(StringTable.decode("", ""))
                unitLabels = viewModel.largeUnitNames
                unitFactors = viewModel.largeUnitFactors
            }
        }
        // Adapter for the spinner (dropdown select) controls.  Use simple spinner items and simple
        // dropdown items, based on the list of unit names for the type of coins
        adapter = ArrayAdapter(this, android.R.layout.simple_spinner_item, unitLabels)
        adapter!!.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)

        // Update both spinners
        binding.unit1Spinner.adapter = adapter
        binding.unit2Spinner.adapter = adapter

        // Track what has been selected from the spinners
        binding.unit1Spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                firstIndex = position
                updateConvertedValues()
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }

        // Same for the second spinner
        binding.unit2Spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                secondIndex = position
                updateConvertedValues()
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }

        // Monitor for changes in the edit value - this will re-calculate the
        // unit conversions whenever the input is changed
        binding.valueEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // This is watching what the user types in.  Whenever something has
            // changed we want to re-calc what the two units are worth.
            override fun afterTextChanged(s: Editable?) {
                // If the amount has been changed, recalculate
                updateConvertedValues()
            }
        })
    }

    /**
     * Close the converter screen
     *
     * @param activity The activity to close
     * @param arg The view sending the click
     */
    private fun onCloseClick(activity: ConverterActivity, arg: View?) {
        activity.finish()
    }

    /**
     * Calculate the current conversion and update the UI accordingly
     */
    fun updateConvertedValues() {
        // Make sure we have something to convert
        val amountStr = binding.valueEdit.text
        if (amountStr.toString().isEmpty()) {
            binding.firstValueText.text = "0" + unitLabels[firstIndex]
            binding.secondValueText.text = "0" + unitLabels[secondIndex]
            return
        }

        // Do the conversion as a factor in two different units
        binding.firstValueText.text = "${amountStr}${unitLabels[firstIndex]}"
        val factor = unitFactors[firstIndex].toFloat() / unitFactors[secondIndex]
        val count: Float = amountStr.toString().toFloatOrNull() ?: 0f
        binding.secondValueText.text = "${count * factor}${unitLabels[secondIndex]}"
    }
}
