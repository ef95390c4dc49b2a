package support

/** Ends the toString() text of a class: appends the last value and the closing character. */
object CharAppender {
    fun append(builder: StringBuilder, value: Any?, end: Char): String {
        builder.append(value)
        builder.append(end)
        return builder.toString()
    }
}
