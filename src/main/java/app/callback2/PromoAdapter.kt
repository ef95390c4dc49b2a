/*
 * Binds conversation items to inflated item views, showing the avatar, the name and a last message
 * whose marked spans are coloured. It also wires each row's container to a click handler.
 * createBinding inflates the layout without attaching it to the parent, and bindItem fills it in.
 * A click logs an event, then opens the message list with the item's name, image, position in the
 * adapter's items and the adapter context.
 */
package app.callback2

import analytics.events.EventTracker
import app.adapters.BaseBindingAdapter
import app.databinding.PromoItemBinding
import app.util2.StringDecoder
import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

class PromoAdapter(context: Context) : BaseBindingAdapter<ConversationItem, PromoItemBinding>(context) {

    // Colours every span between a start marker and the next end marker, markers included
    fun highlightText(text: String): SpannableString {
        val spannable = SpannableString(text)
        var i = 0
        while (true) {
            // Searching resumes from i, so each pass continues from the previous match, and the
            // loop stops as soon as either marker is not found.
            val startIndex = text.indexOf(StringDecoder.decode("", ""), i)
            val endIndex = text.indexOf(StringDecoder.decode("", ""), startIndex)
            if (startIndex >= 0 && endIndex >= 0) {
                // The span end is exclusive, so endIndex + 1 makes the character at endIndex part
                // of the coloured range.
                spannable.setSpan(
                    ForegroundColorSpan(Color.parseColor(StringDecoder.decode(
                        "",
                        ""
                    ))),
                    startIndex,
                    endIndex + 1,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE
                )
                i = endIndex
            } else break
        }
        return spannable
    }

    override fun bindItem(binding: PromoItemBinding, item: ConversationItem) {
        binding.avatarImage.setImageResource(item.imageResId)
        binding.nameText.text = item.name
        binding.messageText.text = highlightText(item.lastMessage)
        // The lambda captures this item, so each row reports its own item when clicked.
        binding.itemContainer.setOnClickListener { onItemClick(item, this, it) }
    }

    override fun createBinding(parent: ViewGroup, viewType: Int): PromoItemBinding {
        return PromoItemBinding.inflate(LayoutInflater.from(context), parent, false)
    }

    companion object {
        private fun onItemClick(item: ConversationItem, adapter: PromoAdapter, view: View) {
            EventTracker.logEvent(StringDecoder.decode("", ""))
            // The position comes from indexOf, which gives the first equal item, or -1 if the item
            // is no longer in the list.
            MessageListActivity.start(item.name, item.imageResId, adapter.items.indexOf(item), adapter.context)
        }
    }
}
