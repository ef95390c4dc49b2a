package androidx.lifecycle

/**
 * Process lifecycle observer: a launch is cold until the app has once gone to the background.
 */
class ApplicationLifecycleObserver private constructor() : DefaultLifecycleObserver {

    private var wentToBackground = false
    private var inBackground = false

    override fun onStart(owner: LifecycleOwner) {
        inBackground = false
    }

    // Whether the launcher icon may still be switched: off while the user is away on purpose (WeChat sign-in, an ad click)
    var canChangeIcon = true

    override fun onStop(owner: LifecycleOwner) {
        wentToBackground = true
        inBackground = true
    }

    companion object {
        @JvmField
        val SINGLETON = ApplicationLifecycleObserver()

        @JvmStatic
        fun isColdLaunch(): Boolean = !SINGLETON.wentToBackground

        @JvmStatic
        fun isInBackground(): Boolean = SINGLETON.inBackground
    }
}
