/*
 * Runnable that holds a CameraController and a CameraSelector from construction, then assigns the
 * selector to the controller's A1554eAeeee field when run, so the write happens on whichever
 * thread executes it.
 */
package app.camera;

import androidx.camera.core.CameraSelector;
import androidx.camera.view.CameraController;

public final class SelectorApplier implements Runnable {
    public final CameraController controller;
    public final CameraSelector selector;

    public SelectorApplier(CameraController cameraController, CameraSelector cameraSelector) {
        this.controller = cameraController;
        this.selector = cameraSelector;
    }

    @Override
    public final void run() {
        this.controller.A1554eAeeee = this.selector;
    }
}
