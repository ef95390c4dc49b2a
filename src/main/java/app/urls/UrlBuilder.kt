package app.urls

/**
 * Builds a request address from a base and the parts appended to it.
 * [of] with several parts joins them as path segments.
 */
class UrlBuilder private constructor(base: String) {

    private val url = StringBuilder(base)

    fun append(part: String): UrlBuilder {
        url.append(part)
        return this
    }

    override fun toString(): String = url.toString()

    companion object {
        @JvmStatic
        fun of(vararg parts: String): UrlBuilder {
            val joined = parts.filter { it.isNotEmpty() }.reduceOrNull { acc, part ->
                acc.trimEnd('/') + "/" + part.trimStart('/')
            } ?: ""
            return UrlBuilder(joined)
        }
    }
}
