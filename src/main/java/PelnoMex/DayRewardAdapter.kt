/*
 * Shows seven daily reward rows, each built from a DayReward. The fixed rewardItems list is handed
 * to the base adapter at construction, and bindItem fills each row's day, money and reward image.
 * selectedDay marks how far the user has signed: setSelectedDay stores it and redraws every row so
 * the faded, signed look follows the new value.
 */
package PelnoMex

import app.adapters.ArrayBindingAdapter

import databinding.ItemDayRewardBinding

import app.util.hideView
import app.util.makeInvisible
import app.util.showView

import app.util2.StringDecoder

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.view.LayoutInflater
import android.view.ViewGroup

class DayRewardAdapter(context: Context) : ArrayBindingAdapter<DayReward, ItemDayRewardBinding>(context) {
    /**
     * Rows whose day is at or below this value are drawn as signed.
     */
    @JvmField
    var selectedDay: Int = 0

    fun setSelectedDay(day: Int) {
        selectedDay = day
        notifyDataSetChanged()
    }

    /**
     * Days 1 to 7 in order; getItemCount uses this list's size, so bindItem's items must hold at
     * least these seven entries.
     */
    val rewardItems = arrayListOf(
        DayReward(1, StringDecoder.decode("", "")),
        DayReward(2, StringDecoder.decode("", "")),
        DayReward(3, StringDecoder.decode("", "")),
        DayReward(4, StringDecoder.decode("", "")),
        DayReward(5, StringDecoder.decode("", "")),
        DayReward(6, StringDecoder.decode("", "")),
        DayReward(7, StringDecoder.decode("", "")),
    )

    init {
        addItems(rewardItems)
    }

    // Enlarges every character except the last one.
    fun buildMoneySpan(money: String): SpannableString {
        // Needs a non-empty string, since the span ends at length minus one; for "123" the 20dp
        // size covers "12".
        val moneySpan = SpannableString(money)
        val size = money.length
        moneySpan.setSpan(
            AbsoluteSizeSpan(20, true),
            0,
            size - 1,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return moneySpan
    }

    override fun createBinding(parent: ViewGroup, viewType: Int): ItemDayRewardBinding {
        return ItemDayRewardBinding.inflate(LayoutInflater.from(context), parent, false)
    }

    override fun bindItem(viewBinding: ItemDayRewardBinding, position: Int) {
        val item = items[position]
        viewBinding.tvDay.text = item.day.toString() + StringDecoder.decode("", "")
        // The last (seventh) day shows the final reward instead of the normal one.
        if (position == 6) {
            // Each branch sets all three views, so a reused row never keeps the other branch's
            // look.
            viewBinding.ivNormalReward.makeInvisible()
            viewBinding.ivFinalReward.showView()
            viewBinding.finalRewardTag.showView()
        } else {
            viewBinding.ivFinalReward.makeInvisible()
            viewBinding.ivNormalReward.showView()
            viewBinding.finalRewardTag.makeInvisible()
        }
        viewBinding.tvMoney.text = item.money
        // Example: selectedDay 3 fades days 1 to 3 to half alpha and shows the signed mark; days 4
        // to 7 stay fully opaque.
        if (item.day <= selectedDay) {
            viewBinding.layoutItem.setAlpha(0.5f);
            viewBinding.ivSigned.showView()
        } else {
            viewBinding.layoutItem.setAlpha(1.0f);
            viewBinding.ivSigned.hideView()
        }
    }

    override fun getItemCount(): Int {
        return rewardItems.size
    }
}
