/*
 * Reports ImageFormat.PRIVATE as the output format of every SurfaceOutput, without reading the
 * given instance.
 */
package app.camera.util;

import android.graphics.ImageFormat;

import androidx.annotation.RestrictTo;
import androidx.camera.core.SurfaceOutput;

public final class OutputFormats {

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public static int getOutputFormat(SurfaceOutput instance) {
        return ImageFormat.PRIVATE;
    }
}
