package app.ads

interface AdLoadListener {
    /**
     * 广告缓存完成回调。
     *
     * @param flyweight 广告实例，可为空。
     */
    fun onAdLoaded(flyweight: AdInstance?)
}
