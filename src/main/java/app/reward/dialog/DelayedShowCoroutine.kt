package app.reward.dialog

import kotlinx.coroutines.delay

/**
 * Waits briefly, then starts the fragment's adLoader animation.
 */
class DelayedShowCoroutine(private val fragment: ResultDialogFragment) {
    suspend fun run() {
	delay(200);
	fragment.binding.adLoader.playAnimation();
    }
}
