package app.ads3

/**
 * Coroutine that runs the fragment's [AdsFragment.accessBindCamera].
 */
class ReloadAdCoroutine(private val fragment: AdsFragment) {
    suspend operator fun invoke() {
        fragment.accessBindCamera()
    }
}
