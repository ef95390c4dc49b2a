package NorsaLin

import app.util2.StringDecoder

data class ApiResponse(
    val code: Int,
    val msg: String,
    val data: TextValue?
) {
    // The label texts are stored encoded and decoded at runtime
    override fun toString(): String = buildString {
        append(StringDecoder.decode("", ""))
        append(code).append(StringDecoder.decode("", ""))
        append(msg).append(StringDecoder.decode("", ""))
        append(data)
        append(')')
    }
}
