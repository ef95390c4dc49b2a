/*
 * Reads an asset file and decrypts it with AES, using a key derived from the installed app's
 * version code and the file name, so the key changes with both.
 */
package app.util

import android.content.pm.PackageManager
import android.content.res.AssetManager
import okio.BufferedSource
import okio.ByteString.Companion.encodeUtf8
import okio.buffer
import okio.source
import java.io.IOException
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import javax.crypto.BadPaddingException
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException

@Throws(
    PackageManager.NameNotFoundException::class,
    IOException::class,
    InvalidKeyException::class,
    NoSuchAlgorithmException::class,
    BadPaddingException::class,
    IllegalBlockSizeException::class,
    NoSuchPaddingException::class
)
fun AssetManager.loadAsset(fileName: String): String {
    val context = AppContextHolder.context!!
    val packageManager = context.packageManager
    val packageInfo = packageManager.getPackageInfo(AppContextHolder.context!!.getPackageName(), 0)
    val versionCode = packageInfo.versionCode

    // 密钥为 "版本号_文件名" 的MD5十六进制字符串
    val str =
        versionCode.toString() + "_" + fileName
    // E.g. version 12 and file a.dat hash "12_a.dat"; the bytes of the 32 hex characters, not the
    // 16 raw digest bytes, form the key.
    val key = str.encodeUtf8().md5().hex().toByteArray()

    val source: BufferedSource = open(fileName).source().buffer()

    // use closes the asset stream whether decryption returns or throws.
    return source.use { bufferedSource ->
        val encrypted = bufferedSource.readByteString()

        val result = AesCipherUtils.decryptAesBase64(
            encrypted,
            key
        )

        result
    }
}
