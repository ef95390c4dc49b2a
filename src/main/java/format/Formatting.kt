package format

import app.util2.StringDecoder

/**
 * Helpers the generated toString() methods use to write "name=value" pairs into a StringBuilder.
 */
object Formatting {

    /** Appends [value], then the text hidden in [data]/[key] (the next field's label). */
    fun appendIntAndText(builder: StringBuilder, value: Int, data: String, key: String): StringBuilder {
        return builder.append(value).append(StringDecoder.decode(data, key))
    }
}
