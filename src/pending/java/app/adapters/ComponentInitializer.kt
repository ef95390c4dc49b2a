package app.adapters

import android.app.Application
import android.content.Context
import app.loaders.ImageLoaders

interface ComponentInitializer {
    fun install(app: Application)
    fun uninstall(app: Application)
    fun createDelegate(context: Context): ImageLoaders.ImageLoader
}
