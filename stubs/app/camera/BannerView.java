package app.camera;

/**
 * Stands in for ZXing-Lite's camera/decode config (carried repackaged as {@code app.camera.BannerView}):
 * which camera, auto focus, linear zoom (0..1), exposure compensation index, extra rotation.
 */
public class BannerView {
    public Facing facing = Facing.BACK;
    public boolean autoFocus = true;
    public float zoom = 0f;
    public int exposure = 0;
    public int rotation = 0;
}
