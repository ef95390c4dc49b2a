package app.rewards

import app.R
import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.core.view.ViewCompat
import androidx.lifecycle.lifecycleScope
import app.ads.AdHelper
import app.content.ContentView
import app.util2.StringDecoder
import app.util.showView
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

class ItemGridFragment {
	private val contentFactory: () -> ContentView = { ContentView() }

	private suspend fun countFlowCollectJob() {
		viewModel.countFlow.collect(CountTextCollector(this))
	}

	private class CountTextCollector(
		private val fragment: ItemGridFragment
	) : FlowCollector<Int> {
		override suspend fun emit(value: Int) {
			updateCounts(value)
		}

		private fun updateCounts(itemCount: Int) {
			fragment.binding.titleText.text =
				fragment.getString(R.string.styleCard, 1)
			fragment.binding.countText.text =
				fragment.getString(R.string.styleDefault, itemCount)
		}
	}

	private suspend fun listCollectJob() {
		viewModel.itemsFlow.collect(ListCollector(this))
	}

	private class ListCollector(
		private val fragment: ItemGridFragment
	) : FlowCollector<List<LevelItem>> {
		override suspend fun emit(value: List<LevelItem>) {
			updateList(value)
		}

		private fun updateList(levels: List<LevelItem>) {
			fragment.adapter.setItems(levels, true)
		}
	}

	private suspend fun checkedFlowCollectJob() {
		viewModel.checkedFlow.collect(CheckedCollector(this))
	}

	private class CheckedCollector(
		private val fragment: ItemGridFragment
	) : FlowCollector<Boolean> {
		override suspend fun emit(value: Boolean) {
			updateChecked(value)
		}

		private fun updateChecked(checked: Boolean) {
			fragment.binding.toggle.isChecked = checked
		}
	}

	private class RewardListener(
		private val fragment: ItemGridFragment,
		private val rewardedHolder: Ref.BooleanRef
	) : app.dialog.RewardCallback {
		override fun onReward() {
			fragment.bounceAnimator.start()
			fragment.enabled = true
			rewardedHolder.element = true
		}
	}

	private class RotationAnimatorListener(
		private val fragment: ItemGridFragment
	) : Animator.AnimatorListener {
		override fun onAnimationEnd(animation: Animator) {
			ObjectAnimator.ofFloat(
				fragment.binding.spinView,
				StringDecoder.decode("", ""),
				fragment.binding.spinView.rotation,
				fragment.binding.spinView.rotation + 180f * 6f + fragment.scale
			).apply {
				duration = 2500
				interpolator = AccelerateDecelerateInterpolator()
				addListener(FadeAnimatorListener(fragment))
				start()
			}
			fragment.adHelper.onEvent(AdHelper.Event.SPIN_FINISHED, 0)
			// pulse the view up, then back to normal size after a delay
			ViewCompat.animate(fragment.binding.pulseView)
				.scaleX(1.2f)
				.scaleY(1.2f)
				.setDuration(400)
				.start()
			fragment.lifecycleScope.launch {
				delay(2100)
				ViewCompat.animate(fragment.binding.pulseView)
					.scaleX(1f)
					.scaleY(1f)
					.setDuration(400)
					.start()
			}
		}

		override fun onAnimationCancel(animation: Animator) {}

		override fun onAnimationRepeat(animation: Animator) {}

		override fun onAnimationStart(animation: Animator) {}

		private class FadeAnimatorListener(
			private val fragment: ItemGridFragment
		) : Animator.AnimatorListener {
			override fun onAnimationEnd(animation: Animator) {
				fragment.scale = 0f
				fragment.binding.actionButton.isClickable = true
				fragment.binding.resultView.showView()
				fragment.binding.resultView.play()
			}

			override fun onAnimationCancel(animation: Animator) {}

			override fun onAnimationRepeat(animation: Animator) {}

			override fun onAnimationStart(animation: Animator) {}
		}
	}
}
