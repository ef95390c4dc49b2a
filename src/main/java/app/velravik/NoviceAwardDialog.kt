/*
 * Shows a full-screen, non-cancelable novice reward panel that slides into place and lists reward
 * tiers of 3, 7 and 14 days, each with a partly coloured title and a hint. Tapping a tier's claim
 * button logs an analytics event with that day, records the day in NoviceAwardStore, launches
 * TaskActivity, posts a dismissal event and removes the dialog, which is the only close path in
 * this code.
 */
package app.velravik

import app.R
import databinding.NoviceAwardDialogBinding
import databinding.NoviceAwardItemBinding
import tracking.Events
import analytics.events.EventTracker
import app.account.AccountManager
import app.adapters.BaseBindingAdapter
import app.adapters.BaseBindingDialogFragment
import app.R as BaseR
import views.ActivityUtils
import app.util2.StringDecoder
import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.ViewGroup

class NoviceAwardDialog : BaseBindingDialogFragment<NoviceAwardDialogBinding>() {

    override fun getScreenName(): String {
        return StringDecoder.decode("", "")
    }

    override fun getDimAmount(): Float {
        return 0f
    }

    override fun getHeight(): Int {
        return -1
    }

    override fun getWidth(): Int {
        return -1
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): NoviceAwardDialogBinding {
        return NoviceAwardDialogBinding.inflate(inflater, container, false)
    }

    override fun onViewReady() {
        ActivityUtils.setFullscreen(requireActivity(), false)
        // Outside touches and the back key are both disabled, so the dialog stays until a claim
        // button removes it.
        setCanceledOnTouchOutside(false)
        isCancelable = false

        // Animates the panel's translationY from the dialogOffset dimension down to 0 over 700 ms,
        // so it slides from an offset into its laid-out position.
        ValueAnimator.ofFloat(
            resources.getDimension(BaseR.dimen.dialogOffset),
            0f
        ).apply {
            addUpdateListener {
                binding.panel.translationY = it.animatedValue as Float
            }
            duration = 700
        }.start()

        // If no user info is loaded yet, the safe call yields null and the nickname view gets null
        // text.
        binding.nickname.text = AccountManager.userInfo.value?.nickname
        binding.rewardList.adapter = NoviceAwardAdapter(requireContext())
    }

    data class NoviceAwardItem(
        val titleRes: Int,
        val hintRes: Int,
        val day: Int
    )

    inner class NoviceAwardAdapter(context: Context) :
        BaseBindingAdapter<NoviceAwardItem, NoviceAwardItemBinding>(context) {

        init {
            // These day values match NoviceAwardStore.awardDays, so the store's setter accepts
            // each of them when a tier is claimed.
            addItems(
                listOf(
                    NoviceAwardItem(R.string.novice_award_day3_title, R.string.novice_award_day3_hint, 3),
                    NoviceAwardItem(R.string.novice_award_day7_title, R.string.novice_award_day7_hint, 7),
                    NoviceAwardItem(R.string.novice_award_day14_title, R.string.novice_award_day14_hint, 14)
                )
            )
        }

        override fun bindItem(binding: NoviceAwardItemBinding, item: NoviceAwardItem) {
            // Colour the title from its start up to and including the first marker
            binding.title.text = SpannableString(getString(item.titleRes)).apply {
                // If the marker is absent, indexOf returns -1 and the span ends at 0, so nothing
                // is coloured; with the marker at index 4, characters 0 to 4 are coloured.
                setSpan(
                    ForegroundColorSpan(Color.parseColor(StringDecoder.decode("", ""))),
                    0,
                    indexOf(StringDecoder.decode("", "")) + 1,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }
            binding.hint.setText(item.hintRes)
            binding.claimButton.setOnClickListener {
                EventTracker.logEvent(
                    StringDecoder.decode("", ""),
                    params = mapOf(StringDecoder.decode("", "") to item.day)
                )
                // The day is stored before TaskActivity starts; the store keeps only the first day
                // ever set, so a later tap on another tier leaves it unchanged.
                NoviceAwardStore.noviceAwardDay = item.day
                context.startActivity(Intent(context, TaskActivity::class.java))
                Events.instance.track(BaseR.id.noviceAwardDismissed)
                // commitAllowingStateLoss lets the removal go through even after the activity has
                // saved its state.
                requireActivity()
                    .supportFragmentManager
                    .beginTransaction()
                    .remove(this@NoviceAwardDialog)
                    .commitAllowingStateLoss()
            }
        }

        override fun createBinding(
            parent: ViewGroup,
            viewType: Int
        ): NoviceAwardItemBinding {
            return NoviceAwardItemBinding
                .inflate(LayoutInflater.from(context), parent, false)
        }
    }
}
