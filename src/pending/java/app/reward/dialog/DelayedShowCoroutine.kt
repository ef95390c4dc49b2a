package app.reward.dialog

import kotlinx.coroutines.delay

/**
 * Waits briefly, then tells the fragment's ad loader to load its ad.
 */
class DelayedShowCoroutine(private val fragment: ResultDialogFragment) {
    suspend fun run() {
	delay(200);
	fragment.binding.adLoader.loadAd();
    }
}
