/*
 * Gives fixed answers for any ImageAnalysis.Analyzer without reading it: a null default target
 * resolution, coordinate system 0, and a transform update that ignores the matrix.
 */
package app.camera.util;

import android.graphics.Matrix;
import android.util.Size;

import androidx.annotation.Nullable;
import androidx.camera.core.ImageAnalysis;

public final class AnalyzerDefaults {

    @Nullable
    public static Size getDefaultTargetResolution(ImageAnalysis.Analyzer instance) {
        return null;
    }

    public static int getTargetCoordinateSystem(ImageAnalysis.Analyzer instance) {
        return 0;
    }

    public static void updateTransform(ImageAnalysis.Analyzer instance, @Nullable Matrix matrix) {
    }
}
