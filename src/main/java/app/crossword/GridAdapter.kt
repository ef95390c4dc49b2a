/*
 * Binds one LevelReward to an answer cell in the level grid. Reward levels show only the reward
 * icon, and all other levels show the level number and hint text. The status then picks the status
 * icon and the colours of both texts.
 */
package app.crossword

import app.R
import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import app.adapters.BaseBindingAdapter
import app.adapters.ResourceIds

import app.databinding.AnswerCellBinding

import app.util2.StringDecoder

class GridAdapter(context: Context) : BaseBindingAdapter<LevelReward, AnswerCellBinding>(context) {
    override fun createBinding(parent: ViewGroup, viewType: Int): AnswerCellBinding {
        return AnswerCellBinding.inflate(
            LayoutInflater.from(context),
            parent,
            false
        )
    }

    override fun bindItem(binding: AnswerCellBinding, item: LevelReward) {
        // These three lines switch together, so a cell shows either the reward icon or the number
        // with its hint, never both.
        binding.hintText.visibility = if (item.reward) View.GONE else View.VISIBLE
        binding.numberText.visibility = if (item.reward) View.GONE else View.VISIBLE
        binding.rewardIcon.visibility = if (item.reward) View.VISIBLE else View.GONE
        binding.numberText.text = item.level.toString()
        // A level of 100 or more has three digits and gets the large text dimension; levels 1 to
        // 99 get the small one.
        if (item.level >= 100) {
            binding.numberText.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                context.resources.getDimension(ResourceIds.DimenIds.textSizeLarge)
            )
        } else {
            binding.numberText.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                context.resources.getDimension(ResourceIds.DimenIds.textSizeSmall)
            )
        }
        // Each branch sets an icon and two text colours. Color.parseColor throws
        // IllegalArgumentException if a decoded string is not a valid colour.
        when (item.status) {
            AdContext.ANSWERED -> {
                binding.statusIcon.setImageResource(R.drawable.ic_answered)
                binding.numberText.setTextColor(
                    Color.parseColor(
                        StringDecoder.decode(
                            "",
                            ""
                        )
                    )
                )
                binding.hintText.setTextColor(
                    Color.parseColor(
                        StringDecoder.decode(
                            "",
                            ""
                        )
                    )
                )
            }

            AdContext.CURRENT -> {
                binding.statusIcon.setImageResource(R.drawable.ic_current)
                binding.numberText.setTextColor(
                    Color.parseColor(
                        StringDecoder.decode(
                            "",
                            ""
                        )
                    )
                )
                binding.hintText.setTextColor(
                    Color.parseColor(
                        StringDecoder.decode(
                            "",
                            ""
                        )
                    )
                )
            }

            AdContext.UNANSWERED -> {
                binding.statusIcon.setImageResource(R.drawable.ic_unanswered)
                binding.numberText.setTextColor(
                    Color.parseColor(
                        StringDecoder.decode(
                            "",
                            ""
                        )
                    )
                )
                binding.hintText.setTextColor(
                    Color.parseColor(
                        StringDecoder.decode(
                            "",
                            ""
                        )
                    )
                )
            }
        }
    }


}
