package NorsaLin

import app.util2.StringDecoder

data class TextValue(
    val content: String
) {
    // The label text is stored encoded and decoded at runtime
    override fun toString(): String = buildString {
        append(StringDecoder.decode("", "")).append(content).append(')')
    }
}
