/*
 * One shared Gson instance with default settings backs every call. The Type-based parser handles
 * generic targets, such as parameterised lists, that a plain Class cannot describe.
 */
package app.encoding

import com.google.gson.GsonBuilder
import com.google.gson.JsonParseException
import java.lang.reflect.Type

object JsonUtils {

    @JvmField
    val gson = GsonBuilder().create()


    fun toJson(src: Any?): String {
        return gson.toJson(src)
    }


    @Throws(JsonParseException::class)
    fun <T> fromJson(json: String?, classOfT: Class<T>?): T {
        return gson.fromJson(json, classOfT)
    }

    @Throws(JsonParseException::class)
    fun <T> fromJsonType(json: String?, typeOfT: Type?): T {
        return gson.fromJson(json, typeOfT)
    }

}
