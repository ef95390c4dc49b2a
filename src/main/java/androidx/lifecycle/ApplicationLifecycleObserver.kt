package androidx.lifecycle

/**
 * Process lifecycle observer: a launch is cold until the app has once gone to the background.
 */
class ApplicationLifecycleObserver private constructor() : DefaultLifecycleObserver {

    private var wentToBackground = false

    // Whether the launcher icon may still be switched; an ad click turns it off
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
