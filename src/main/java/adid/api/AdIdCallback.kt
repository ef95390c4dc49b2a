package adid.api

interface AdIdCallback {
    fun onSuccess(adId: String)
    fun onError(error: AdIdException)
}
