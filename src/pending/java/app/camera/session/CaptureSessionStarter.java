/*
 * Adapts a WaitForRepeatingRequestStart.OpenCaptureSession callback to the AsyncFunction
 * interface. The constructor stores the camera device, session configuration, output list and
 * callback. apply then ignores its input and calls run on the callback with the three stored
 * values, returning the resulting SessionOpenResult as is. Because every argument is fixed at
 * construction, each apply call opens with the same device, configuration and outputs.
 */
package app.camera.session;

import app.camera.futures.SessionOpenResult;

import android.hardware.camera2.CameraDevice;

import androidx.annotation.NonNull;
import androidx.camera.camera2.internal.compat.params.SessionConfigurationCompat;
import androidx.camera.camera2.internal.compat.workaround.WaitForRepeatingRequestStart;
import androidx.camera.core.impl.utils.futures.AsyncFunction;

import java.util.List;

public final class CaptureSessionStarter implements AsyncFunction {

    public final CameraDevice device;
    public final WaitForRepeatingRequestStart.OpenCaptureSession captureSession;
    public final SessionConfigurationCompat sessionConfig;
    /**
     * A raw List that is handed to run unchanged; this class never checks the type of its
     * elements.
     */
    public final List outputs;

    public CaptureSessionStarter(
            @NonNull WaitForRepeatingRequestStart.OpenCaptureSession captureSession,
            @NonNull CameraDevice device,
            @NonNull SessionConfigurationCompat sessionConfig,
            @NonNull List outputs
    ) {
        this.captureSession = captureSession;
        this.device = device;
        this.sessionConfig = sessionConfig;
        // None of the references is copied, so changes the caller later makes to the outputs list
        // are visible when apply runs.
        this.outputs = outputs;
    }

    @NonNull
    @Override
    public SessionOpenResult apply(Object input) {
        // The input value is discarded; calling apply twice runs the callback twice with identical
        // arguments.
        return captureSession.run(device, sessionConfig, outputs);
    }
}
