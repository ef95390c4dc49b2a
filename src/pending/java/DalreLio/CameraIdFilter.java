/*
 * A CameraFilter that holds one camera id and hands it, with the candidate camera list, to the
 * static Camera2CameraCoordinator.A422ooooo4A, returning that method's list directly. Its
 * identifier comes from CameraFilterIds, so the filter reports CameraFilter.DEFAULT_ID instead of
 * an id of its own.
 */
package DalreLio;

import app.camera.util.CameraFilterIds;

import androidx.annotation.NonNull;
import androidx.camera.camera2.internal.concurrent.Camera2CameraCoordinator;
import androidx.camera.core.CameraFilter;
import androidx.camera.core.CameraInfo;
import androidx.camera.core.impl.Identifier;

import java.util.List;

public final class CameraIdFilter implements CameraFilter {

    /**
     * Set once in the constructor and used unchanged on every filter call, so one instance always
     * filters by the same id.
     */
    public final String cameraId;

    public CameraIdFilter(@NonNull String id) {
        this.cameraId = id;
    }

    @Override
    public List<CameraInfo> filter(@NonNull List<CameraInfo> infos) {
        // The result is whatever the coordinator method returns; this class adds no checks of its
        // own, even on an empty list.
        return Camera2CameraCoordinator.A422ooooo4A(cameraId, infos);
    }

    @NonNull
    @Override
    public Identifier getIdentifier() {
        // Passes this to CameraFilterIds, which ignores it, so all CameraIdFilter instances share
        // DEFAULT_ID whatever their camera ids.
        return CameraFilterIds.getDefaultIdentifier(this);
    }
}
