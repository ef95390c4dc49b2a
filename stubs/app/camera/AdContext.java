package app.camera;

import app.analyzer.ScanListener;
import com.google.zxing.Result;

/**
 * Stands in for ZXing-Lite's {@code CameraScan} (com.github.jenly1314:zxing-lite, carried repackaged as
 * {@code app.camera.AdContext}; not in the offline repository): the scanner controller and its result callback.
 */
public abstract class AdContext {

    /** ZXing-Lite's {@code OnScanResultCallback}: true = the result is handled, stop analysing. */
    public interface BitmapResourceGetter {
        boolean handleResult(Result result);

        default void onCameraUnavailable() {
        }
    }

    public abstract AdContext setListener(BitmapResourceGetter callback);

    public abstract AdContext setAutoFocus(boolean autoFocus);

    public abstract AdContext setBeep(boolean beep);

    public abstract AdContext setCallback(ScanListener analyzer);

    public abstract void startScanning();

    public abstract void release();

    public abstract boolean isTorchOn();

    public abstract void enableTorch(boolean on);
}
