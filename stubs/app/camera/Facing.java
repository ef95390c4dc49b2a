package app.camera;

/** Stands in for ZXing-Lite's lens facing of the camera config (carried repackaged as {@code app.camera.Facing}). */
public enum Facing {
    BACK,
    FRONT
}
