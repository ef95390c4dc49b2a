/*
 * An ImageAnalysis.Analyzer that sends each frame to a wrapped analyzer through the static
 * ImageAnalysis.AAooo756oo4, while its other three Analyzer methods answer from AnalyzerDefaults
 * instead of asking the wrapped analyzer. So it reports a null default resolution and coordinate
 * system 0, and drops transform updates, whatever the wrapped analyzer would return.
 */
package app.camera.util;

import android.graphics.Matrix;
import android.util.Size;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageProxy;

public final class AnalyzerDelegate implements ImageAnalysis.Analyzer {

    /**
     * Kept only to pass frames along; the resolution, coordinate system and transform methods
     * never consult it.
     */
    public final ImageAnalysis.Analyzer delegate;

    public AnalyzerDelegate(@NonNull ImageAnalysis.Analyzer delegate) {
        this.delegate = delegate;
    }

    @Override
    public void analyze(@NonNull ImageProxy image) {
        // Each image is passed on directly, and this class takes no part in closing the
        // ImageProxy.
        ImageAnalysis.AAooo756oo4(delegate, image);
    }

    @Nullable
    @Override
    public Size getDefaultTargetResolution() {
        // Always null, because AnalyzerDefaults answers for this wrapper, not for the delegate.
        return AnalyzerDefaults.getDefaultTargetResolution(this);
    }

    @Override
    public int getTargetCoordinateSystem() {
        return AnalyzerDefaults.getTargetCoordinateSystem(this);
    }

    @Override
    public void updateTransform(@Nullable Matrix matrix) {
        // The matrix is not forwarded, so the delegate never sees transform changes made through
        // this wrapper.
        AnalyzerDefaults.updateTransform(this, matrix);
    }
}
