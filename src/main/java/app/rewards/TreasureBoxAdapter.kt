/*
 * Binds treasure-box level items to views, choosing the icon, button image, label and color from
 * each item's status code (0, 1 or 2). Any other value falls back to the status-0 look. Only the
 * status-1 button is enabled, and its click passes the item's needTimes to the optional listener.
 */
package app.rewards

import app.rewards.ResourceIds.StyleIds
import app.rewards.ResourceIds.DrawableIds
import app.rewards.ResourceIds.ColorIds
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.adapters.BaseBindingAdapter
import app.databinding.TreasureBoxBinding

class TreasureBoxAdapter(
    context: Context,
    val onPrizeWheelTreasureBoxClickListener: OnPrizeWheelTreasureBoxClickListener?
) :
    BaseBindingAdapter<LevelItem, TreasureBoxBinding>(context) {


    fun getBackgroundRes(status: Int): Int {
        return when (status) {
            0 -> DrawableIds.iconEdit
            1 -> DrawableIds.iconDelete
            2 -> DrawableIds.iconSearch
            else -> DrawableIds.iconEdit
        }
    }

    fun getIconRes(status: Int): Int {
        return when (status) {
            0 -> DrawableIds.iconStar
            1 -> DrawableIds.iconInfo
            2 -> DrawableIds.iconWarning
            else -> DrawableIds.iconStar
        }
    }

    fun getBadgeRes(status: Int): Int {
        return when (status) {
            0 -> DrawableIds.iconCheck
            // Statuses 1 and 2 share one badge.
            1, 2 -> DrawableIds.iconSettings
            else -> DrawableIds.iconCheck
        }
    }

    fun getStatusColor(status: Int): Int {
        return when (status) {
            0 -> ColorIds.colorPrimary
            1 -> ColorIds.colorAccent
            2 -> ColorIds.colorDivider
            else -> ColorIds.colorPrimary
        }
    }


    /**
     * Only status 0 formats needTimes into its string. The fallback branch reads the same resource
     * without that argument.
     */
    fun getStatusText(status: Int, needTimes: Int): String {

        return when (status) {
            0 -> context.resources.getString(StyleIds.styleDialog, needTimes)
            1 -> context.resources.getString(StyleIds.styleButton)
            2 -> context.resources.getString(StyleIds.styleTitle)
            else -> context.resources.getString(StyleIds.styleDialog)
        }
    }


    override fun createBinding(parent: ViewGroup, viewType: Int): TreasureBoxBinding {
        val binding = TreasureBoxBinding.inflate(LayoutInflater.from(context), parent, false)
        return binding
    }

    /**
     * Called for each item. Every visual property is reassigned so a recycled view does not keep
     * the previous item's state.
     */
    override fun bindItem(viewBinding: TreasureBoxBinding, data: LevelItem) {
        viewBinding.icon.setImageResource(getIconRes(data.status))
        viewBinding.button.setImageResource(getBackgroundRes(data.status))
        viewBinding.statusText.text = getStatusText(data.status, data.needTimes)
        // The color is resolved from the resource id that getStatusColor returns before it is
        // applied.
        viewBinding.statusText.setTextColor(context.resources.getColor(getStatusColor(data.status)))

        // The listener is set for every status, but it only fires when the button is enabled
        // below.
        viewBinding.button.setOnClickListener {
            onItemClick(data, it)
        }
        // Only status 1 can be clicked
        viewBinding.button.isEnabled = data.status == 1
    }


    private fun onItemClick(data: LevelItem, view: View) {
        // If no listener was supplied, the click does nothing.
        onPrizeWheelTreasureBoxClickListener?.onTreasureBoxClick(data.needTimes)
    }
}
