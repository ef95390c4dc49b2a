package app.permission;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

/** Stands in for ZXing-Lite's {@code PermissionUtils} (carried repackaged as {@code app.permission.PermissionChecker}). */
public final class PermissionChecker {
    private PermissionChecker() {
    }

    /** Whether the camera may be used. */
    public static boolean isGranted(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED;
    }
}
