package app.notify

import android.app.Service
import android.content.Intent

/**
 * Closes the notification shade after a notification button was pressed.
 */
object ServiceInvoker {

    @Suppress("DEPRECATION")
    fun invokeServiceMethod(service: Service) {
        service.sendBroadcast(Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS))
    }
}
