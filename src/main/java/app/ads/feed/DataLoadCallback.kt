package app.ads.feed

interface DataLoadCallback<T> {
    /**
     * 处理加载成功
     * @param dataList 加载成功的数据
     */
    fun onSuccess(dataList: List<T>)

    /**
     * 处理加载失败
     * @param errorCode 错误码
     * @param message 错误信息
     */
    fun onError(errorCode: Int, message: String?)
}
