/*
 * Installs or removes a component on an Application and builds Coil ImageLoaders per Context.
 */
package app.adapters

import android.app.Application
import android.content.Context
import coil.ImageLoader

interface ComponentInitializer {
    fun install(app: Application)
    fun uninstall(app: Application)
    fun createDelegate(context: Context): ImageLoader
}
