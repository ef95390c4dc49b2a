/*
 * Turns a file's bytes or a bitmap into Base64 text and, for the URL variants, URL-encodes that
 * text. Each URL method first builds the Base64 string through fileToBase64 or toBase64, then
 * passes it to URLEncoder. Both Base64 helpers choose java.util.Base64 on API 26 and above and
 * android.util.Base64 below it. The object holds no state, so calls need no set order.
 */
package app.encoding

import android.graphics.Bitmap
import android.os.Build
import app.util2.StringDecoder
import java.io.FileNotFoundException
import java.io.IOException
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.nio.charset.StandardCharsets
import java.nio.file.Files
import java.nio.file.Paths
import java.util.Base64

object FileBase64Encoder {

    /**
     * 将文件数据编码为base 64后进行url编码
     *
     * @param path 文件路径
     */
    @Throws(IOException::class)
    fun encodeFileUrl(path: String): String {
        return URLEncoder.encode(fileToBase64(path), StringDecoder.decode("", ""))
    }

    /**
     * 将文件数据编码为base 64后进行url编码，按系统版本选择字符集参数
     *
     * @param path 文件路径
     */
    @Throws(IOException::class)
    fun encodeFileUrlSafe(path: String): String {
        // URLEncoder.encode with a Charset argument exists only from API 33; older devices use the
        // overload that takes a charset name.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            URLEncoder.encode(fileToBase64(path), StandardCharsets.UTF_8)
        } else {
            URLEncoder.encode(fileToBase64(path), StringDecoder.decode("", ""))
        }
    }

    /**
     * 将bitmap编码为base 64后进行url编码
     *
     * @param bmp bitmap对象
     */
    @Throws(UnsupportedEncodingException::class)
    fun encodeBitmapUrl(bmp: Bitmap): String {
        return URLEncoder.encode(toBase64(FileUtils.bitmapToBytes(bmp)), StringDecoder.decode("", ""))
    }

    /**
     * 将数据编码为base 64
     */
    fun toBase64(bytes: ByteArray): String {
        try {
            // The two encoders differ in output: android.util.Base64 with DEFAULT wraps lines,
            // while java.util.Base64's basic encoder does not.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                Base64.getEncoder().encodeToString(bytes)
            } else {
                android.util.Base64.encodeToString(bytes, android.util.Base64.DEFAULT)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // Any exception during encoding returns an empty string, the same result as encoding
            // an empty array.
            return ""
        }
    }

    /**
     * 将文件数据编码为base 64
     */
    @Throws(IOException::class)
    fun fileToBase64(path: String): String {
        try {
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                Base64.getEncoder().encodeToString(Files.readAllBytes(Paths.get(path)))
            } else {
                android.util.Base64.encodeToString(
                    FileUtils.readBytes(path),
                    android.util.Base64.DEFAULT
                )
            }
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
            return ""
        }
    }
}
