/*
 * Copies one file to another path, deletes a single file by File or path string, and asks the
 * system to open a file through an Intent. The three jobs share no state and need no call order.
 * copyFile and deleteFile report results as Boolean instead of throwing. openFile returns nothing
 * and drops any failure to start an activity. In openFile, a chain of StringSearch.contains tests
 * on the file path picks the Intent data type.
 */
package app.util

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.callback.StringSearch
import logging.AppLogger
import app.util2.StringDecoder
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream

/**
 * Stateless holder, so its functions can be called from any thread without setup; copyFile is also
 * exposed as a static to Java callers.
 */
object FileUtils {
    /**
     * 复制文件
     *
     */
    @JvmStatic
    fun copyFile(src: File, dest: File, overWrite: Boolean): Boolean {
        // Every check and the copy sit inside one try, so any exception is logged and turned into
        // false instead of reaching the caller.
        try {
            // Source checks run before dest is touched, so a missing, unreadable or non-regular
            // source (such as a directory) leaves dest unchanged.
            if (!src.exists()) {
                return false
            }
            if (!src.canRead()) {
                return false
            }
            if (!src.isFile) {
                return false
            }
            // A dest with no parent path, such as File("out.txt"), makes the !! throw, and the
            // catch turns that into false; the mkdirs result is not checked, so a failed mkdirs
            // only shows up when the output stream cannot be opened.
            if (!dest.parentFile!!.exists()) {
                dest.parentFile!!.mkdirs()
            }
            // An existing dest with overWrite false is kept as is and reported as false.
            if (dest.exists() && !overWrite) {
                return false
            }
            // The delete result is ignored; if it fails, FileOutputStream still opens the path and
            // truncates it, or throws into the catch.
            if (dest.exists() && overWrite) {
                dest.delete()
            }
            // Nested use blocks close the output stream and then the input stream, even when read
            // or write throws.
            FileInputStream(src).use { fis ->
                FileOutputStream(dest).use { fos ->
                    val buff = ByteArray(1024)
                    var len: Int
                    // read returns -1 at end of stream, which ends the loop; a 2500-byte file is
                    // written as 1024, 1024 and 452 bytes.
                    while (fis.read(buff).also { len = it } > 0) {
                        fos.write(buff, 0, len)
                    }
                }
            }
        } catch (e: Exception) {
            // The message is built from decoded pieces around the source and dest absolute paths,
            // and the exception is passed along with it.
            AppLogger.withTag(
                StringDecoder.decode(
                    "",
                    ""
                )).logError(
                StringDecoder.decode(
                    "",
                    ""
                ) + src.absolutePath +
                        StringDecoder.decode(
                            "",
                            ""
                        ) + dest.absolutePath +
                        StringDecoder.decode(
                            "",
                            ""
                        ), e
            )
            // A partly written dest can remain when the failure happens mid-copy.
            return false
        }
        return true
    }

    /**
     * 删除文件
     *
     */
    fun deleteFile(file: File?): Boolean {
        // Null gives false; a path that does not exist gives true, since nothing is left to
        // delete; a directory gives false; a regular file gives the result of delete().
        return file != null && (!file.exists() || file.isFile && file.delete())
    }

    fun deleteFilePath(path: String?): Boolean {
        // Null, empty or whitespace-only input such as "   " returns false without building a
        // File.
        return if (path == null || path.isBlank()) {
            false
        } else deleteFile(File(path))
    }

    /**
     * 打开文件
     *
     */
    fun openFile(context: Context, url: File) {
        // Uri.fromFile builds a file-scheme Uri from the absolute path of url.
        val uri = Uri.fromFile(url)
        // The Intent action comes from StringDecoder.decode, not from a constant in this file.
        val intent = Intent(
            StringDecoder.decode(
                "",
                ""
            )
        )
        // The tests below run in order and the first that returns true sets the data type, so
        // reordering them can change which type a path gets.
        val lurl = url.toString()
        // choose the data type of the intent from the file path
        if (StringSearch.contains(
                "", "", lurl, "", "", lurl, false, 2, null
            )
        ) {
            intent.setDataAndType(
                uri,
                StringDecoder.decode("", "")
            )
        } else if (StringSearch.contains(
                "", "", lurl, "", "", lurl, false, 2, null
            )
        ) {
            intent.setDataAndType(
                uri,
                StringDecoder.decode("", "")
            )
        } else if (StringSearch.contains(
                "", "", lurl, "", "", lurl, false, 2, null
            )
        ) {
            intent.setDataAndType(
                uri,
                StringDecoder.decode("", "")
            )
        } else if (StringSearch.contains(
                "", "", lurl, "", "", lurl, false, 2, null
            )
        ) {
            intent.setDataAndType(
                uri,
                StringDecoder.decode("", "")
            )
        } else if (StringSearch.contains(
                "", "", lurl, "", "", lurl, false, 2, null
            )
        ) {
            intent.setDataAndType(
                uri,
                StringDecoder.decode("", "")
            )
        } else if (StringSearch.contains(
                "", "", lurl, "", "", lurl, false, 2, null
            )
        ) {
            intent.setDataAndType(
                uri,
                StringDecoder.decode("", "")
            )
        } else if (StringSearch.contains(
                "", "", lurl, "", "", lurl, false, 2, null
            )
        ) {
            intent.setDataAndType(
                uri,
                StringDecoder.decode("", "")
            )
        } else if (StringSearch.contains(
                "", "", lurl, "", "", lurl, false, 2, null
            )
        ) {
            intent.setDataAndType(
                uri,
                StringDecoder.decode("", "")
            )
        } else if (StringSearch.contains(
                "", "", lurl, "", "", lurl, false, 2, null
            )
        ) {
            intent.setDataAndType(
                uri,
                StringDecoder.decode("", "")
            )
        } else if (StringSearch.contains(
                "", "", lurl, "", "", lurl, false, 2, null
            )
        ) {
            intent.setDataAndType(
                uri,
                StringDecoder.decode("", "")
            )
        } else if (StringSearch.contains(
                "", "", lurl, "", "", lurl, false, 2, null
            )
        ) {
            intent.setDataAndType(
                uri,
                StringDecoder.decode("", "")
            )
        } else if (StringSearch.contains(
                "", "", lurl, "", "", lurl, false, 2, null
            )
        ) {
            intent.setDataAndType(
                uri,
                StringDecoder.decode("", "")
            )
        } else if (StringSearch.contains(
                "", "", lurl, "", "", lurl, false, 2, null
            )
        ) {
            intent.setDataAndType(
                uri,
                StringDecoder.decode("", "")
            )
        } else if (StringSearch.contains(
                "", "", lurl, "", "", lurl, false, 2, null
            )
        ) {
            intent.setDataAndType(
                uri,
                StringDecoder.decode("", "")
            )
        } else if (StringSearch.contains(
                "", "", lurl, "", "", lurl, false, 2, null
            )
        ) {
            intent.setDataAndType(
                uri,
                StringDecoder.decode("", "")
            )
        } else if (StringSearch.contains(
                "", "", lurl, "", "", lurl, false, 2, null
            )
        ) {
            intent.setDataAndType(
                uri,
                StringDecoder.decode("", "")
            )
        } else if (StringSearch.contains(
                "", "", lurl, "", "", lurl, false, 2, null
            )
        ) {
            intent.setDataAndType(
                uri,
                StringDecoder.decode("", "")
            )
        } else if (StringSearch.contains(
                "", "", lurl, "", "", lurl, false, 2, null
            )
        ) {
            intent.setDataAndType(
                uri,
                StringDecoder.decode("", "")
            )
        } else if (StringSearch.contains(
                "", "", lurl, "", "", lurl, false, 2, null
            )
        ) {
            intent.setDataAndType(
                uri,
                StringDecoder.decode("", "")
            )
        } else if (StringSearch.contains(
                "", "", lurl, "", "", lurl, false, 2, null
            )
        ) {
            intent.setDataAndType(
                uri,
                StringDecoder.decode("", "")
            )
        } else if (StringSearch.contains(
                "", "", lurl, "", "", lurl, false, 2, null
            )
        ) {
            intent.setDataAndType(
                uri,
                StringDecoder.decode("", "")
            )
        } else if (StringSearch.contains(
                "", "", lurl, "", "", lurl, false, 2, null
            )
        ) {
            intent.setDataAndType(
                uri,
                StringDecoder.decode("", "")
            )
        } else if (StringSearch.contains(
                "", "", lurl, "", "", lurl, false, 2, null
            )
        ) {
            intent.setDataAndType(
                uri,
                StringDecoder.decode("", "")
            )
        } else {
            // Reached only when no earlier test matched, so every path still gets a data type.
            intent.setDataAndType(
                uri,
                StringDecoder.decode("", "")
            )
        }
        // Starting an activity from a Context that is not an Activity requires
        // FLAG_ACTIVITY_NEW_TASK, so the flag lets any Context be passed in.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // Any failure, such as no app handling the type, is swallowed, and the caller gets no
        // signal that nothing opened.
        try {
            context.startActivity(intent)
        } catch (_: Exception) {
        }
    }
}
