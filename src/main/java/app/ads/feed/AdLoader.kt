/*
 * Contract for an object that loads an ad and later destroys it.
 */
package app.ads.feed

interface AdLoader {
    /**
     * 执行广告加载
     */
    fun loadAd()

    /**
     * 销毁广告
     */
    fun destroy()
}
