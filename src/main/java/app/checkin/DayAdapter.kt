/*
 * Binds DayItem rows into inflated DayItemBinding views through the base binding adapter, styling
 * each row by its numeric state and sending taps on the card or label to onDayClick. disableDay
 * sets an item's state to 2 and asks for that row to be rebound, so bindItem then redraws it
 * dimmed.
 */
package app.checkin

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import app.adapters.BaseBindingAdapter
import app.R
import app.util2.StringDecoder
import databinding.DayItemBinding

class DayAdapter(context: Context) :
    BaseBindingAdapter<DayItem, DayItemBinding>(context) {

    /**
     * Defaults to a no-op, so taps before a caller assigns it do nothing.
     */
    var onDayClick: (DayItem) -> Unit = {}

    /* -------------------- INFLATE -------------------- */

    override fun createBinding(
        parent: ViewGroup,
        viewType: Int
    ): DayItemBinding {
        return DayItemBinding.inflate(
            LayoutInflater.from(context),
            parent,
            false
        )
    }

    /* -------------------- BIND -------------------- */

    override fun bindItem(
        binding: DayItemBinding,
        item: DayItem
    ) {

        binding.card.setOnClickListener { onDayClick(item) }
        binding.label.setOnClickListener { onDayClick(item) }

        // States outside 0 to 2 keep this alpha of 0.5, since the when below has no branch for
        // them.
        binding.card.alpha = if (
            item.state == 0
        ) 1f else 0.5f

        // state 0: plain day, 1: highlighted label, 2: dimmed card (set by disableDay)
        when (item.state) {

            0 -> {

                binding.card.alpha = 1f
                binding.label.text = item.day
                binding.label.background = null
            }

            1 -> {

                binding.card.alpha = 1f
                // In this state the label text comes from StringDecoder rather than item.day.
                binding.label.text =
                    StringDecoder.decode("", "")

                binding.label.background =
                    AppCompatResources.getDrawable(
                        context,
                        R.drawable.bg_day_selected
                    )
            }

            2 -> {

                binding.card.alpha = 0.5f

                binding.label.text =
                    StringDecoder.decode("", "")

                binding.label.background = null
            }
        }
    }

    /* -------------------- STATE UPDATE -------------------- */

    fun disableDay(item: DayItem) {

        // Looked up before state changes because data-class equality includes state, so a copy
        // changed first would no longer match its list entry.
        val pos = items.indexOf(item)

        item.state = 2
        notifyItemChanged(pos)
    }
}
