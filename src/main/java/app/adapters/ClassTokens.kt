package app.adapters

import app.errors.ParseError
import java.lang.reflect.InvocationTargetException

object ClassTokens {
    /** The class of a server answer: a String, or a protobuf message read with its parseFrom(ByteArray). */
    class ResponseClassToken(val type: Class<*>) {
        fun parse(bytes: ByteArray): Any {
            if (type == String::class.java) return String(bytes)
            return try {
                type.getMethod("parseFrom", ByteArray::class.java).invoke(null, bytes)!!
            } catch (e: InvocationTargetException) {
                throw ParseError()
            }
        }
    }
}
