package app.preloader

import app.manager.AdPreloader

/**
 * Preload the launch page starts once the user has agreed: hands the ad preloader its queued
 * reports, then tells the listener.
 */
object Preloader {
    fun start(listener: PreloadListener) {
        AdPreloader.getInstance().preload()
        listener.onLoaded()
    }
}
