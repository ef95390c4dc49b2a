package app.util2

import android.app.Application
import app.adapters.BroadcastDispatcher
import coil.ImageLoader
import coil.ImageLoaderFactory

/**
 * The application: runs the start-up code of [AppInitializer] and gives Coil the image loader it builds.
 */
class MeteringApplication : Application(), ImageLoaderFactory {

    private val dispatcher = BroadcastDispatcher(AppInitializer())

    override fun onCreate() {
        super.onCreate()
        dispatcher.config.install(this)
        dispatcher.config.uninstall(this)
    }

    override fun newImageLoader(): ImageLoader = dispatcher.config.createDelegate(this)
}
