/*
 * Binds GroupMessage rows into chat item views and picks, per row, which of three detail views to
 * show (text, image or action icon) from the message's type field. setItemType changes a row's
 * type in place and rebinds only that row. Only type 2 rows get a click handler, which reports the
 * row id and position to the listener.
 */
package app.callback2

import app.databinding.ChatRpItemBinding
import app.adapters.ResourceIds.DrawableIds as RpIcons
import app.adapters.BaseBindingAdapter
import app.util.hideView
import app.util.showView
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import coil.load

class ChatRpAdapter(context: Context, @DrawableRes val iconRes: Int, val onChatRPClickListener: MessagePositionListener) : BaseBindingAdapter<GroupMessage, ChatRpItemBinding>(context){
    /**
     * The position must be a valid index into items; notifyItemChanged makes bindItem run again
     * for that row so the new type takes effect.
     */
    fun setItemType(position: Int, type: Int){
        items[position].type = type
        notifyItemChanged(position)
    }

    override fun bindItem(binding: ChatRpItemBinding, data: GroupMessage) {
        // The avatar falls back to iconRes when npcFace is null or empty; also returns the string,
        // so the elvis branch runs only in those cases.
        data.npcFace.takeIf { !it.isNullOrEmpty() }?.also {
            binding.avatar.load(it)
        } ?:binding.avatar.setImageResource(iconRes)
        binding.nameText.text = data.name
        // Recycled views would otherwise keep a type 2 click handler from an earlier row.
        binding.actionIcon.setOnClickListener(null)
        // Every branch sets all three detail views, because a recycled view may carry any earlier
        // visibility; unknown types hide all three.
        when(data.type){
            6 -> {
                binding.descImage.hideView()
                binding.actionIcon.showView()
                binding.actionIcon.setImageResource(RpIcons.TYPE_6)
                binding.descText.hideView()
            }
            2 -> {
                binding.descText.hideView()
                binding.actionIcon.showView()
                binding.descImage.hideView()
                binding.actionIcon.setImageResource(RpIcons.TYPE_2)
                binding.actionIcon.setOnClickListener {
                    // The position is looked up at click time, so it follows later list changes;
                    // indexOf gives -1 if data is gone, and a null rowId throws.
                    onChatRPClickListener.onMessagePosition(data.rowId!!, items.indexOf(data))
                }
            }
            3 -> {
                binding.descText.hideView()
                binding.actionIcon.hideView()
                binding.descImage.showView()
                binding.descImage.load(data.descUrl)
            }
            1 -> {
                binding.descText.showView()
                binding.actionIcon.hideView()
                binding.descImage.hideView()
                binding.descText.text = data.descText
            }
            else -> {
                binding.descImage.hideView()
                binding.actionIcon.hideView()
                binding.descText.hideView()
            }
        }
    }

    override fun createBinding(parent: ViewGroup, viewType: Int): ChatRpItemBinding {
        return ChatRpItemBinding.inflate(LayoutInflater.from(context), parent, false)
    }
}
