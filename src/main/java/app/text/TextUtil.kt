package app.text

/**
 * 文本拼接工具
 */
object TextUtil {
    /**
     * 把前缀和值拼成一个字符串
     */
    fun concat(prefix: String, value: Any?): String = prefix + value
}
