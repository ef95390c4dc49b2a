package androidx.lifecycle

/**
 * Process lifecycle observer: a launch is cold until the app has once gone to the background.
 */
class ApplicationLifecycleObserver private constructor() : DefaultLifecycleObserver {

    private var wentToBackground = false

    // false while the user is away in another app on purpose (WeChat sign-in)
    var canChangeIcon = true

    override fun onStop(owner: LifecycleOwner) {
        wentToBackground = true
    }

    companion object {
        @JvmField
        val SINGLETON = ApplicationLifecycleObserver()

        @JvmStatic
        fun isColdLaunch(): Boolean = !SINGLETON.wentToBackground
    }
}
