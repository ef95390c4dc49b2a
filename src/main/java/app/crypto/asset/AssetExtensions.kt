/*
 * Context extension functions that pass the receiver straight to AssetDecryptor, so callers get
 * the same plain-first asset lookup.
 */
package app.crypto.asset

import android.content.Context

/**
 * Context 扩展函数，方便外部直接调用，转由 AssetDecryptor 处理。
 */
fun Context.readDecryptedAsset(originalName: String): ByteArray {
    return AssetDecryptor.readDecryptedAsset(this, originalName)
}

fun Context.resolveAssetName(originalName: String): String {
    return AssetDecryptor.resolveAssetName(this, originalName)
}
