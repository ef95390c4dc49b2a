package app.image

/** The kind of connection NetworkUtils reports. */
enum class NetworkType {
    NONE,
    WIFI,
    CELLULAR
}
