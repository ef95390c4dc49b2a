package app.preloader

import ad.strategy.AdStrategyFetcher
import app.adapters.AppConfigManager
import app.manager.AdPreloader

/**
 * Preload the launch page starts once the user has agreed: hands the ad preloader its queued
 * reports, fetches the app config, and tells the listener how the ad strategy's fetch ended.
 */
object Preloader {
    fun start(listener: PreloadListener) {
        AdPreloader.getInstance().preload()
        AppConfigManager.fetchConfig()
        AdStrategyFetcher.fetchStrategy(listener::onLoaded, listener::onFailed)
    }
}
