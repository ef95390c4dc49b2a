/*
 * Converts an ImageProxy to a Bitmap by passing it unchanged to CameraX's
 * ImageUtil.createBitmapFromImageProxy and returning that call's result as is.
 */
package app.camera.util;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.internal.utils.ImageUtil;

public final class ImageProxyBitmaps {

    @NonNull
    public static Bitmap toBitmap(@NonNull ImageProxy instance) {
        return ImageUtil.createBitmapFromImageProxy(instance);
    }
}
