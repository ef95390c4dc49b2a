/*
 * Reports that a camera supports any set of use cases: it returns true without looking at the
 * camera or the varargs array, even when that array is empty.
 */
package app.camera.util;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;
import androidx.camera.core.Camera;
import androidx.camera.core.UseCase;

public final class CameraUseCaseCheck {

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public static boolean supportsUseCases(
            Camera camera,
            @NonNull UseCase... useCases
    ) {
        return true;
    }
}
