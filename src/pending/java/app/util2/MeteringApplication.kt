package app.util2

import android.app.Application
import app.adapters.BroadcastDispatcher

/**
 * The application: runs the start-up code of [AppInitializer] in the main process.
 */
class MeteringApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        val initializer = AppInitializer()
        BroadcastDispatcher(initializer)
        initializer.install(this)
        initializer.uninstall(this)
    }
}
