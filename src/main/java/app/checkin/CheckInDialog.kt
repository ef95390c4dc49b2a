/*
 * Shows the current check-in day's reward, advances the stored day counter and adds the reward to
 * the persisted running total, then shows that total and the amount left toward 10000 (in the
 * cents units RewardTable uses). The restored flag, set in onCreate before the view is built,
 * decides both steps: on a recreated dialog the day is stepped back by one and nothing is added to
 * the total, so the same reward is shown again without being counted twice.
 */
package app.checkin

import app.databinding.CheckInDialogBinding
import app.prefs.PreferenceStore
import analytics.events.EventTracker
import app.adapters.BaseBindingDialogFragment
import app.adapters.ResourceIds
import app.util2.StringDecoder
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup

class CheckInDialog : BaseBindingDialogFragment<CheckInDialogBinding>() {

    companion object {
        @JvmStatic
        fun newInstance(): CheckInDialog {
            return CheckInDialog()
        }
    }

    override fun getScreenName(): String = StringDecoder.decode(
        "",
        ""
    )

    // true when the dialog comes back after its activity was recreated: its reward was granted already
    private var restored = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A non-null saved state means the fragment is being recreated rather than opened fresh.
        restored = savedInstanceState != null
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): CheckInDialogBinding = CheckInDialogBinding.inflate(inflater, container, false)

    override fun onViewReady() {
        val pref = PreferenceStore.getInstance()
        // The stored counter starts at 1; a fresh show uses it and writes day + 1. For example,
        // stored 3 shows day 3 and writes 4; after recreation 4 - 1 = 3 is shown again and 4 is
        // rewritten.
        val day = pref.getInt(
            StringDecoder.decode(
                "",
                ""
            ),
            1
        ) - if (restored) 1 else 0
        // Days outside the table's range 0..70 get a reward of 1.
        val reward = RewardTable.getRewardForDay(day).toLong()
        pref.putInt(
            StringDecoder.decode(
                "",
                ""
            ),
            day + 1
        )

        val formattedReward = RewardTable.formatMoney(reward)
        val earnedTemplate = StringDecoder.decode(
            "",
            ""
        )
        val earnedText = String.format(earnedTemplate, formattedReward)
        binding.earnedText.text = RewardTable.buildHighlightedText(
            requireContext(),
            ResourceIds.ColorIds.earnedHighlight,
            earnedText,
            formattedReward
        )

        // Adding 0 when restored still returns the current persisted total for display.
        val totalEarned = RewardTable.addEarned(if (restored) 0L else reward)
        val earnedTotalString = RewardTable.formatMoney(totalEarned)
        binding.pendingText.text = earnedTotalString

        val remaining = 10000L - totalEarned
        val remainingString = RewardTable.formatMoney(remaining)
        val remainingTemplate = StringDecoder.decode(
            "",
            ""
        )
        val remainingText = String.format(remainingTemplate, remainingString)
        binding.remainingText.text = RewardTable.buildHighlightedText(
            requireContext(),
            ResourceIds.ColorIds.remainingHighlight,
            remainingText,
            remainingString
        )

        binding.rewardView.topLabel = StringDecoder.decode(
            "",
            ""
        )
        binding.rewardView.bottomLabel = StringDecoder.decode(
            "",
            ""
        )
        // The event is logged before dismissal, on every confirm tap.
        binding.confirmButton.setOnClickListener {
            EventTracker.logEvent(
                StringDecoder.decode(
                    "",
                    ""
                )
            )
            dismiss()
        }
    }

    override fun onPause() {
        super.onPause()
        // The reward view is reset each time the dialog pauses.
        binding.rewardView.reset()
    }
}
