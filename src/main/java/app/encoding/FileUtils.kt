/*
 * Stateless file helpers that copy a content Uri into app-private storage and read whole files as
 * text or bytes. They also write text, bytes or a JPEG bitmap, delete a file and format the
 * current time. The readers throw when the file is missing. The writers and the Uri copy only
 * print I/O exceptions and carry on, so a caller learns of a failure only by checking the file
 * afterwards.
 */
package app.encoding

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import app.util2.StringTable
import java.io.BufferedInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.nio.ByteBuffer
import java.text.SimpleDateFormat
import java.util.Locale

object FileUtils {


    fun bitmapToBytes(bmp: Bitmap): ByteArray {
        // The result holds raw pixels in the bitmap's own config, including any row padding, not
        // an encoded image. For example, a 100x50 ARGB_8888 bitmap with rowBytes 400 yields 20000
        // bytes.
        val bytes =
            ByteBuffer.allocate(bmp.rowBytes * bmp.height)
        bmp.copyPixelsToBuffer(bytes)
        return bytes.array()
    }


    fun saveUriToFile(uri: Uri, context: Context, name: String): File {
        val savedFile = File(context.filesDir, name)
        try {
            val inputStream: InputStream? = context.contentResolver.openInputStream(uri)
            // A null stream from the resolver throws here and is caught below, just like any read
            // or write error.
            inputStream!!.use {
                FileOutputStream(savedFile).use { outputStream ->
                    val buffer = ByteArray(4096)
                    var bytesRead: Int
                    while (inputStream.read(buffer).also { bytesRead = it } != -1) {
                        outputStream.write(buffer, 0, bytesRead)
                    }
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

        // The file is returned whether or not the copy succeeded, so it may be absent or hold only
        // part of the data.
        return savedFile
    }


    fun deleteFile(filePath: String) {
        if (filePath.isEmpty()) return
        val pic = File(filePath)
        // Directories and missing paths are left alone, and the result of delete is ignored.
        if (pic.isFile && pic.exists()) {
            pic.delete()
        }
    }

    val DATE_FORMAT = StringTable.decode("", "")

    fun getTimestamp(): String {
        // A new formatter is built on each call, so no SimpleDateFormat instance is shared across
        // threads.
        val format = SimpleDateFormat(DATE_FORMAT, Locale.CHINA)
        return format.format(System.currentTimeMillis())
    }

    @Throws(IOException::class)
    fun readTextFile(filePath: String): String {
        val file = File(filePath)
        if (!file.exists()) {
            throw FileNotFoundException(filePath)
        }
        // 512 shl 21 is 2^30, so any file larger than 1,073,741,824 bytes is refused before
        // reading starts.
        if (file.length() > (512 shl 21).toDouble()) {
            throw IOException(StringTable.decode("", ""))
        }
        val sb = StringBuilder(file.length().toInt())
        // The reader decodes with Kotlin's default UTF-8, and the loop stops at the first read
        // that returns zero or less.
        val inputStream = FileInputStream(filePath).reader()
        val buffer = CharArray(1024 * 10)
        while (true) {
            val len = inputStream.read(buffer)
            if (len > 0) {
                sb.append(buffer, 0, len)
            } else {
                break
            }
        }
        inputStream.close()
        return sb.toString()
    }

    @Throws(IOException::class)
    fun readBytes(filePath: String): ByteArray {
        val file = File(filePath)
        if (!file.exists()) {
            throw FileNotFoundException(filePath)
        }
        // Sizing the buffer to the file length avoids regrowth. The byte array is produced before
        // the finally block closes both streams.
        val output = ByteArrayOutputStream(file.length().toInt())
        var bufferedInputStream: BufferedInputStream? = null
        try {
            bufferedInputStream = BufferedInputStream(FileInputStream(file))
            val buffer = ByteArray(1024)
            var n: Int
            while ((-1 != (bufferedInputStream.read(buffer, 0, buffer.size)).also {
                    n = it
                })
            ) {
                output.write(buffer, 0, n)
            }
            return output.toByteArray()
        } finally {
            try {
                bufferedInputStream?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
            output.close()
        }
    }

    fun saveBitmap(path: String, bm: Bitmap, picName: String) {
        val f = File(path, picName)
        var out: FileOutputStream? = null
        try {
            out = FileOutputStream(f)
            // The quality is set to 90. The target directory must already exist; otherwise opening
            // the stream fails and the error is only printed.
            bm.compress(Bitmap.CompressFormat.JPEG, 90, out)
            out.flush()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            try {
                if (out != null) {
                    out.close()
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    fun writeText(filePath: String, content: String) {
        // The text is encoded with Kotlin's default UTF-8.
        val bytes = content.toByteArray()
        writeBytes(filePath, bytes)
    }

    fun writeBytes(filePath: String, content: ByteArray) {
        try {
            // This overwrites any existing file at the path instead of appending.
            val fos = FileOutputStream(filePath)
            fos.write(content)
            fos.flush()
            fos.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

}
