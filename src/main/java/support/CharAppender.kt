package support

/**
 * Helpers the generated toString() methods use to close a StringBuilder.
 */
object CharAppender {

    /** Appends [value] and the closing [end] character and returns the built text. */
    fun appendAndBuild(builder: StringBuilder, value: Any?, end: Char): String {
        return builder.append(value).append(end).toString()
    }
}
