/*
 * Turns a logical asset name into the asset actually stored and returns its bytes, reading a plain
 * asset directly when one exists. Otherwise buildHashedName digests the name together with a
 * string resource into lowercase hex text, and the bytes of that text serve as the key.
 * encryptBytes encrypts the original name with that key, and the MD5 hex of the result is the
 * stored file name, which readDecryptedAsset opens and decrypts with the same key.
 * resolveAssetName repeats the naming step without reading anything.
 */
package app.crypto.asset

import app.adapters.ResourceIds
import android.content.Context
import app.util2.StringDecoder
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.security.MessageDigest
import java.util.Locale
import javax.crypto.Cipher
import javax.crypto.CipherInputStream
import javax.crypto.spec.SecretKeySpec
import okio.ByteString.Companion.toByteString
import okio.buffer
import okio.source

/**
 * 描述：AssetDecryptor 负责 assets 中加密资源的解密，以及加密资源文件名的解析。
 */
object AssetDecryptor {
    // 缓冲区大小，用于解密过程中 IO 流的数据读取缓冲
    const val BUFFER_SIZE = 1024

    /**
     * 读取并解密 assets 中的加密资源文件。
     * 首先尝试直接读取，
     * 若失败则启用解密流程。
     */
    fun readDecryptedAsset(context: Context, originalName: String): ByteArray {
        // 优先尝试直接读取资源
        try {
            val inputStream = context.assets.open(originalName)
            val source = inputStream.source().buffer()
            source.use {
                // Returning inside use closes the stream first; an IOException from open or read
                // falls through to the encrypted path.
                return it.readByteArray()
            }
        } catch (_: IOException) {
        }

        // The key is the UTF-8 bytes of the hex text, not the raw digest, so it is twice as long
        // as the digest.
        val assetSalt = buildHashedName(context, originalName).toByteArray()
        // This must match the derivation in resolveAssetName, or the two functions would point to
        // different stored files.
        val aesKey = encryptBytes(originalName.toByteArray(), assetSalt).toByteString().md5().hex()

        val secretKey: Cipher = Cipher.getInstance(StringDecoder.decode("", ""))
        secretKey.init(Cipher.DECRYPT_MODE, SecretKeySpec(assetSalt, StringDecoder.decode("", "")))
        val inputStream = context.assets.open(aesKey)
        val outputStream = ByteArrayOutputStream()
        // Closing the cipher stream through use also closes the asset stream it wraps.
        val cipherInputStream = CipherInputStream(inputStream, secretKey)
        cipherInputStream.use { cis ->
            val buffer = ByteArray(BUFFER_SIZE)
            var len: Int
            // read returns -1 at the end of the data; each other returned count is copied as it
            // is.
            while ((cis.read(buffer).also { len = it }) != -1) {
                outputStream.write(buffer, 0, len)
            }
        }
        return outputStream.toByteArray()
    }

    /**
     * 解析资源的真实物理文件名。
     * 如果文件以明文形式存在，直接返回。
     * 否则返回由原文件名计算出的加密文件名。
     */
    fun resolveAssetName(context: Context, originalName: String): String {
        return try {
            // 尝试直接打开资源验证是否存在
            context.assets.open(originalName)
            // Only the open call is checked; an existing name is returned unchanged.
            originalName
        } catch (_: IOException) {
            val assetSalt = buildHashedName(context, originalName).toByteArray()
            encryptBytes(originalName.toByteArray(), assetSalt).toByteString().md5().hex()
        }
    }

    /**
     * 使用给定密钥加密字节数组。
     */
    fun encryptBytes(source: ByteArray, aesKey: ByteArray): ByteArray {
        val cipher: Cipher = Cipher.getInstance(StringDecoder.decode("", ""))
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(aesKey, StringDecoder.decode("", "")))
        return cipher.doFinal(source)
    }

    /**
     * 构建用于文件加解密的对称密钥：
     * 将文件名与资源中的盐值拼接后做摘要，返回小写十六进制字符串。
     */
    fun buildHashedName(context: Context, fileName: String): String {
        // For example, the file "a.png" with resource value S gives the text "a.png_S".
        val source = "${fileName}_${context.getString(ResourceIds.StringIds.assetSalt)}"
        val digest = MessageDigest.getInstance(StringDecoder.decode("", ""))
        val hashedBytes = digest.digest(source.toByteArray())
        val sb = StringBuilder(hashedBytes.size * 2)
        for (byte in hashedBytes) {
            sb.append(String.format(StringDecoder.decode("", ""), byte))
        }
        // Locale.ROOT keeps the lowercasing independent of the device locale.
        return sb.toString().lowercase(Locale.ROOT)
    }
}
