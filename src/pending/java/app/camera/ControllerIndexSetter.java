/*
 * Runnable that captures a CameraController and an int at construction and, only when run, writes
 * that int into the controller's A262vvvvA4v field on the running thread.
 */
package app.camera;

import androidx.camera.view.CameraController;

public final class ControllerIndexSetter implements Runnable {
    public final CameraController controller;
    public final int index;

    public ControllerIndexSetter(CameraController cameraController, int i) {
        this.controller = cameraController;
        this.index = i;
    }

    @Override
    public final void run() {
        this.controller.A262vvvvA4v = this.index;
    }
}
