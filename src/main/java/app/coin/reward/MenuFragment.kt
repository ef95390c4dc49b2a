/*
 * Builds the main menu screen: it pushes the header down below the status bar and wires four
 * buttons to open other screens. The orientation button opens OrientationActivity with no extras.
 * The three level buttons each open ConverterActivity with an integer extra of 1, 2 or 3, stored
 * under a key from StringDecoder. createBinding inflates the layout, and initViews works on that
 * binding.
 */
package app.coin.reward

import app.R
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import app.ui.rows.MenuFragmentBinding
import app.util2.StringDecoder
import views.ActivityUtils

class MenuFragment : app.adapters.BaseFragment<MenuFragmentBinding>() {

    val viewModel: app.adapters.StringResourceViewModel by viewModels()

    override fun initViews() {
        // The cast only succeeds while the header's parent is a ConstraintLayout; any other parent
        // throws ClassCastException here.
        val layoutParams =
            binding.header.layoutParams as ConstraintLayout.LayoutParams

        val statusHeight = ActivityUtils.getStatusBarHeight(requireContext())
        // Top margin is the huge margin plus the status bar height, for example 32 + 24 = 56, and
        // toInt drops any fraction.
        val margin = resources.getDimension(R.dimen.margin_huge) + statusHeight
        layoutParams.setMargins(0, margin.toInt(), 0, 0)

        // Method references fit View.OnClickListener, so the clicked view argument is ignored by
        // every handler.
        binding.orientationButton.setOnClickListener(::openOrientationScreen)
        binding.levelOneButton.setOnClickListener(::openLevelOne)

        binding.levelTwoButton.setOnClickListener(::openLevelTwo)
        binding.levelThreeButton.setOnClickListener(::openLevelThree)
    }

    override fun getScreenName(): String {
        return StringDecoder.decode("", "")
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): MenuFragmentBinding {
        return MenuFragmentBinding.inflate(inflater, container, false)
    }

    fun openOrientationScreen(view: View) {
        startActivity(Intent(requireActivity(), OrientationActivity::class.java))
    }

    fun openLevelOne(view: View) {
        val bundle = Bundle().also {
            // The number put here tells ConverterActivity which level to start; the other two
            // handlers differ only in this value.
            it.putInt(StringDecoder.decode("", ""), 1)
        }

        startActivity(Intent(requireActivity(), ConverterActivity::class.java).putExtras(bundle))
    }

    fun openLevelTwo(view: View) {
        val bundle = Bundle().also {
            it.putInt(StringDecoder.decode("", ""), 2)
        }

        startActivity(Intent(requireActivity(), ConverterActivity::class.java).putExtras(bundle))
    }

    fun openLevelThree(view: View) {
        val bundle = Bundle().also {
            it.putInt(StringDecoder.decode("", ""), 3)
        }

        startActivity(Intent(requireActivity(), ConverterActivity::class.java).putExtras(bundle))
    }
}
