/*
 * Binds withdraw option rows, highlighting the row at selectedPosition and choosing a title, an
 * optional badge and an amount by the item's flags. A tap records the tapped row as selected and
 * hands the item to the optional WithdrawItemHandler. Amounts are handled in hundredths and shown
 * as whole units when they divide evenly.
 */
package NorsaLin

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import app.adapters.BaseBindingAdapter
import app.adapters.ResourceIds
import app.util.ViewUtils
import app.util2.StringDecoder
import app.databinding.WalletV2ItemBinding

class WalletV2ListAdapter(context: Context, private val onWalletV2ListClickListener: WithdrawItemHandler?) :
    BaseBindingAdapter<WithdrawItem, WalletV2ItemBinding>(context) {

    /**
     * Index in items of the highlighted row; it starts at 0, so the first row is highlighted until
     * another is tapped.
     */
    var selectedPosition = 0

    override fun bindItem(viewBinding: WalletV2ItemBinding, data: WithdrawItem) {
        // indexOf compares with equals, so if two items are equal, both rows map to the first
        // one's index.
        if (selectedPosition == items.indexOf(data)) {
            viewBinding.itemBackground.setBackgroundResource(ResourceIds.DrawableIds.bg_withdraw_item_selected)
            viewBinding.titleText.setTextColor(Color.parseColor(StringDecoder.decode("", "")))
            ViewUtils.showView(viewBinding.indicator)
        } else {
            viewBinding.itemBackground.setBackgroundResource(ResourceIds.DrawableIds.bg_withdraw_item_normal)
            viewBinding.titleText.setTextColor(Color.parseColor(StringDecoder.decode("", "")))
            ViewUtils.hideView(viewBinding.indicator)
        }
        // Amount in hundredths of a unit: the item's cash for huge and mirage items, and a fixed
        // 100 for novice and all other items.
        var pointS: Int
        // The flags are checked in this order, so an item that is both huge and mirage is shown as
        // huge, with the badge hidden.
        if (data.isHuge) {
            ViewUtils.hideView(viewBinding.badgeText)
            viewBinding.titleText.text = StringDecoder.decode("", "")
            pointS = data.cash
        } else if (data.isMirage) {
            ViewUtils.showView(viewBinding.badgeText)
            viewBinding.badgeText.text = StringDecoder.decode("", "")
            viewBinding.titleText.text = StringDecoder.decode("", "")
            pointS = data.cash
        } else if (data.isNovice || data.isFakeNovice) {
            ViewUtils.showView(viewBinding.badgeText)
            viewBinding.badgeText.text = StringDecoder.decode("", "")
            viewBinding.titleText.text = StringDecoder.decode("", "")
            pointS = 100
        } else {
            ViewUtils.showView(viewBinding.badgeText)
            viewBinding.badgeText.text = StringDecoder.decode("", "")
            viewBinding.titleText.text = StringDecoder.decode("", "")
            pointS = 100
        }
        // 300 is shown as "3", while 250 is not a whole multiple and is shown as the float "2.5".
        if (pointS % 100 == 0) {
            viewBinding.cashText.text = (pointS / 100).toString()
        } else {
            viewBinding.cashText.text = ((pointS).toFloat() / 100F).toString()
        }
        viewBinding.itemBackground.setOnClickListener {
            // Only the field changes here, so other rows keep their old highlight until they are
            // bound again.
            selectedPosition = items.indexOf(data)
            onWalletV2ListClickListener?.onWithdrawItem(data)
        }
    }

    override fun createBinding(parent: ViewGroup, viewType: Int): WalletV2ItemBinding {
        return WalletV2ItemBinding.inflate(LayoutInflater.from(context), parent, false)
    }
}
