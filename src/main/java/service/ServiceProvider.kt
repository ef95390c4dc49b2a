package service

import callback.FeatureFlags
import session.DeviceSession

/**
 * Hands out the device information and the server session used to build requests.
 */
class ServiceProvider private constructor() {

    companion object {
        private val instance = ServiceProvider()

        @JvmStatic
        fun getInstance(): ServiceProvider = instance
    }

    fun deviceInfo(): FeatureFlags = FeatureFlags

    fun session(): DeviceSession = DeviceSession
}
