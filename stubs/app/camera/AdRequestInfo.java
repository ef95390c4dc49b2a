package app.camera;

import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Handler;
import android.os.Looper;

import androidx.activity.ComponentActivity;
import androidx.camera.core.Camera;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.FocusMeteringAction;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.Preview;
import androidx.camera.core.TorchState;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.view.PreviewView;
import androidx.core.content.ContextCompat;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.zxing.Result;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.analyzer.ScanListener;

/**
 * Stands in for ZXing-Lite's {@code DefaultCameraScan} (carried repackaged as {@code app.camera.AdRequestInfo}):
 * binds a CameraX preview and image analysis to the activity, hands each frame to the analyzer, and reports the
 * first code read to the callback on the main thread (beeping first when asked); a callback that returns false
 * lets scanning go on.
 */
public class AdRequestInfo extends AdContext implements ImageAnalysis.Analyzer {
    private final ComponentActivity activity;
    private final PreviewView previewView;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private BitmapResourceGetter callback;
    private ScanListener analyzer;
    private boolean autoFocus = true;
    private boolean beep;
    private volatile boolean analyzing = true;
    private ProcessCameraProvider provider;
    private Camera camera;

    public AdRequestInfo(ComponentActivity activity, PreviewView previewView) {
        this.activity = activity;
        this.previewView = previewView;
    }

    @Override
    public AdContext setListener(BitmapResourceGetter callback) {
        this.callback = callback;
        return this;
    }

    @Override
    public AdContext setAutoFocus(boolean autoFocus) {
        this.autoFocus = autoFocus;
        return this;
    }

    @Override
    public AdContext setBeep(boolean beep) {
        this.beep = beep;
        return this;
    }

    @Override
    public AdContext setCallback(ScanListener analyzer) {
        this.analyzer = analyzer;
        return this;
    }

    @Override
    public void startScanning() {
        ListenableFuture<ProcessCameraProvider> future;
        try {
            future = ProcessCameraProvider.getInstance(activity);
        } catch (IllegalStateException e) {
            // no CameraX implementation configured: no camera to scan with
            if (callback != null) {
                callback.onCameraUnavailable();
            }
            return;
        }
        future.addListener(() -> {
            try {
                provider = future.get();
                Preview preview = new Preview.Builder().build();
                preview.setSurfaceProvider(previewView.getSurfaceProvider());
                ImageAnalysis analysis = new ImageAnalysis.Builder()
                        .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                        .build();
                analysis.setAnalyzer(executor, this);
                BannerView config = analyzer != null ? analyzer.getConfig() : new BannerView();
                CameraSelector selector = config.facing == Facing.FRONT
                        ? CameraSelector.DEFAULT_FRONT_CAMERA : CameraSelector.DEFAULT_BACK_CAMERA;
                provider.unbindAll();
                camera = provider.bindToLifecycle(activity, selector, preview, analysis);
                camera.getCameraControl().setLinearZoom(config.zoom);
                camera.getCameraControl().setExposureCompensationIndex(config.exposure);
                if (autoFocus) {
                    camera.getCameraControl().startFocusAndMetering(new FocusMeteringAction.Builder(
                            previewView.getMeteringPointFactory().createPoint(
                                    previewView.getWidth() / 2f, previewView.getHeight() / 2f)).build());
                }
            } catch (Exception e) {
                if (callback != null) {
                    callback.onCameraUnavailable();
                }
            }
        }, ContextCompat.getMainExecutor(activity));
    }

    @Override
    public void analyze(ImageProxy image) {
        try {
            if (!analyzing || analyzer == null) {
                return;
            }
            Result result = analyzer.analyze(image);
            if (result != null) {
                analyzing = false;
                mainHandler.post(() -> deliver(result));
            }
        } finally {
            image.close();
        }
    }

    private void deliver(Result result) {
        if (beep) {
            ToneGenerator tone = new ToneGenerator(AudioManager.STREAM_MUSIC, 100);
            tone.startTone(ToneGenerator.TONE_PROP_BEEP, 150);
            mainHandler.postDelayed(tone::release, 200);
        }
        if (callback == null || !callback.handleResult(result)) {
            analyzing = true;
        }
    }

    @Override
    public void release() {
        analyzing = false;
        if (provider != null) {
            provider.unbindAll();
        }
        executor.shutdown();
    }

    @Override
    public boolean isTorchOn() {
        return camera != null && camera.getCameraInfo().getTorchState().getValue() == TorchState.ON;
    }

    @Override
    public void enableTorch(boolean on) {
        if (camera != null && camera.getCameraInfo().hasFlashUnit()) {
            camera.getCameraControl().enableTorch(on);
        }
    }
}
