package app.util

import android.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

object AesCipherUtils {
    private const val IV_SIZE = 16

    /**
     * Reads [value], Base64 of a 16-byte IV followed by the AES/CBC/PKCS5Padding ciphertext,
     * with [key], and returns the plain text.
     */
    fun decryptAesWithIv(value: String, key: ByteArray): String {
        val bytes = Base64.decode(value, Base64.DEFAULT)
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        cipher.init(
            Cipher.DECRYPT_MODE,
            SecretKeySpec(key, "AES"),
            IvParameterSpec(bytes, 0, IV_SIZE)
        )
        return String(cipher.doFinal(bytes, IV_SIZE, bytes.size - IV_SIZE))
    }
}
