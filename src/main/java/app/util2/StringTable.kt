package app.util2

/**
 * Stand-in for the app's hidden-string table, called in several forms. The strings stay hidden:
 * each call returns its first argument unchanged, as [app.util2.StringDecoder] does.
 */
object StringTable {
    @JvmStatic
    fun decode(text: String, key: String): String = app.util2.StringDecoder.decode(text, key)

    @JvmStatic
    fun decrypt(text: String, key: String): String = app.util2.StringDecoder.decrypt(text, key)

    @JvmStatic
    operator fun get(text: String, key: String): String = decode(text, key)

    @JvmStatic
    fun getString(text: String, key: String): String = decode(text, key)

    object StringDecoder {
        @JvmStatic
        fun decode(text: String, key: String): String = app.util2.StringDecoder.decode(text, key)

        operator fun invoke(text: String, key: String): String = decode(text, key)
    }
}
