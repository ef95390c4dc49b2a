package ValraRex;

import androidx.camera.video.internal.encoder.EncoderCallback;

/**
 * Register accepts any callback, null included, and keeps no reference.
 */
public final class EncoderCallbackHelper {
    // Intentionally does nothing with the callback.
    public static void register(EncoderCallback encoderCallback) {
    }
}
