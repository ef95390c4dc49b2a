package app.reward.dialog

import android.animation.ObjectAnimator
import app.util.ViewUtils.hideView
import app.util.ViewUtils.showView
import kotlinx.coroutines.delay

/**
 * Hides the pull handle, shows the text and button views, then starts the
 * opening animations with short delays in between.
 */
class AnimationSequenceCoroutine(
	private val fragment: ResultDialogFragment,
	private val openPullAnim: ObjectAnimator,
	private val openAlphaAnim: ObjectAnimator,
	private val bottomAlphaAnim: ObjectAnimator
) {
    suspend fun run() {
	delay(100)
	hideView(fragment.binding.pullHandle);
	showView(fragment.binding.titleText);
	showView(fragment.binding.subtitleText);
	showView(fragment.binding.detailText);
	showView(fragment.binding.actionButton);
	delay(50);
	openPullAnim.start();
	openAlphaAnim.start();
	delay(50);
	bottomAlphaAnim.start(); // start bottom alpha animation
    }
}
