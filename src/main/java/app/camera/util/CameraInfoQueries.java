/*
 * Answers CameraInfo queries with constants and never reads its arguments. Every camera gets an
 * empty feature set, no postview, sensor orientation -1, minimum zoom ratio 1, no zero-shutter-lag
 * and no focus-metering support, whatever the FocusMeteringAction asks for.
 */
package app.camera.util;

import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;
import androidx.camera.core.CameraInfo;
import androidx.camera.core.ExperimentalZeroShutterLag;
import androidx.camera.core.FocusMeteringAction;

import java.util.Collections;
import java.util.Set;

public final class CameraInfoQueries {

    @NonNull
    public static Set getSupportedFeatures(CameraInfo instance) {
        // Collections.emptySet() is immutable, so a caller that tries to add to the returned set
        // gets an UnsupportedOperationException.
        return Collections.emptySet();
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public static boolean isPostviewSupported(CameraInfo instance) {
        return false;
    }

    public static int getSensorOrientation(CameraInfo instance) {
        // Returns -1 for every camera, so callers that use the result as a rotation angle must
        // handle this negative value themselves.
        return -1;
    }

    @FloatRange(from = 0, fromInclusive = false)
    public static float getMinZoomRatio(CameraInfo instance) {
        // 1f keeps to the @FloatRange above, which excludes 0 and everything below it.
        return 1f;
    }

    @ExperimentalZeroShutterLag
    public static boolean isZeroShutterLagSupported(CameraInfo instance) {
        return false;
    }

    public static boolean isFocusMeteringSupported(@NonNull CameraInfo instance, @NonNull FocusMeteringAction action) {
        return false;
    }
}
