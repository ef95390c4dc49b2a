package app.ads3

/**
 * Coroutine that runs the fragment's [AdsFragment.accessBindCamera].
 */
class LoadAdCoroutine(private val fragment: AdsFragment) {
    suspend operator fun invoke() {
        fragment.accessBindCamera()
    }
}
