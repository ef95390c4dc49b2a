/*
 * Shows a list of withdrawal options and highlights the row whose index equals selectedPosition.
 * bindItem picks the row's background and text colours from that index, works out the amount from
 * the item's flags, and writes it as whole or fractional units. A click goes through selectItem,
 * which stores the new index and passes the item to the optional listener. selectItem does not ask
 * for a redraw itself.
 */
package NorsaLin

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.adapters.BaseBindingAdapter
import app.adapters.ResourceIds
import databinding.WalletItemBinding
import app.util.hideView
import app.util.showView
import app.util2.StringDecoder

class WalletV2Adapter(
    context: Context, private val listener: WithdrawItemHandler?
) : BaseBindingAdapter<WithdrawItem, WalletItemBinding>(context) {

    /**
     * Starts at 0, so the first item is highlighted before any click. It is compared with
     * items.indexOf results.
     */
    var selectedPosition = 0

    override fun createBinding(
        parent: ViewGroup, viewType: Int
    ): WalletItemBinding {
        return WalletItemBinding.inflate(LayoutInflater.from(context), parent, false)
    }

    override fun bindItem(
        viewBinding: WalletItemBinding,
        data: WithdrawItem
    ) {
        // indexOf returns the first equal element's index, so duplicate items all match the first
        // copy's position. A missing item gives -1 and never matches.
        if (selectedPosition == items.indexOf(data)) {
            viewBinding.root.setBackgroundResource(ResourceIds.DrawableIds.selected_item_background)
            viewBinding.valueText.setTextColor(context.resources.getColor(ResourceIds.ColorIds.selected_text_color))
            viewBinding.unitText.setTextColor(context.resources.getColor(ResourceIds.ColorIds.selected_text_color))
        } else {
            viewBinding.root.setBackgroundResource(ResourceIds.DrawableIds.item_background)
            viewBinding.valueText.setTextColor(context.resources.getColor(ResourceIds.ColorIds.text_color))
            viewBinding.unitText.setTextColor(context.resources.getColor(ResourceIds.ColorIds.text_color))
        }
        // Amount in hundredths; defaults to 100 when the item carries none
        var minRubles = 100
        // isHuge is checked first: it uses the item's cash and hides the hint. isMirage also uses
        // cash but shows the hint. Every other item keeps the default 100.
        if (data.isHuge) {
            viewBinding.hint.hideView()
            minRubles = data.cash
        }
            else {
        if (data.isMirage) {
            minRubles = data.cash
            viewBinding.hint.showView()
            viewBinding.hint.text = StringDecoder.decode("", "")
        } else {
// Both novice flags and the final branch leave the amount at the default.
if (data.isNovice || data.isFakeNovice) {
            viewBinding.hint.showView()
            viewBinding.hint.text = StringDecoder.decode("", "")
        } else {
            viewBinding.hint.showView()
            viewBinding.hint.text = StringDecoder.decode("", "")
        }
    }
    }

        // For example, 15000 prints "150", while 12345 becomes 123.45F and prints "123.45".
        if (minRubles%100 == 0){
        viewBinding.valueText.text = (minRubles / 100).toString()
    }
        else{
        viewBinding.valueText.text = (minRubles / 100F).toString()
    }
        
        viewBinding.root.setOnClickListener {
            selectItem(
                data, it
            )
        }

        }

        fun selectItem(
            item: WithdrawItem,
            view: View
        ) {
            // This only records the index and notifies the listener. Other rows pick up the new
            // highlight only when they are bound again.
            selectedPosition = items.indexOf(item)
            listener?.onWithdrawItem(item)

        }
    }
