/*
 * Process-wide holder for an Android Context, created lazily under a lock so that one instance
 * exists. requireContext throws if context has not been assigned yet.
 */
package provider

import android.content.Context

class AppContextHolder private constructor() {

    companion object {
        private val lazyInstance = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            AppContextHolder()
        }

        fun getInstance(): AppContextHolder {
            return lazyInstance.value
        }
    }

    lateinit var context: Context

    fun requireContext() = context
}
