/*
 * Returns a new identity Matrix on each call; the ImageInfo argument is never read.
 */
package app.camera.util;

import android.graphics.Matrix;

import androidx.annotation.NonNull;
import androidx.camera.core.ImageInfo;

public final class MatrixFactory {

    @NonNull
    public static Matrix createEmptyMatrix(ImageInfo instance) {
        return new Matrix();
    }
}
