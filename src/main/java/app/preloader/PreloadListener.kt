package app.preloader

// Told when the launch page's preload has finished
interface PreloadListener {
    fun onLoaded()
    fun onFailed()
}
