/*
 * Returns CameraFilter.DEFAULT_ID for every filter passed in, because the instance argument is
 * never read, so every filter routed through here reports the same identifier.
 */
package app.camera.util;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;
import androidx.camera.core.CameraFilter;
import androidx.camera.core.impl.Identifier;

public final class CameraFilterIds {

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    @NonNull
    public static Identifier getDefaultIdentifier(CameraFilter instance) {
        return CameraFilter.DEFAULT_ID;
    }
}
