package app.analyzer;

import androidx.camera.core.ImageProxy;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

import app.camera.BannerView;

/**
 * Stands in for ZXing-Lite's {@code QRCodeAnalyzer} (carried repackaged as {@code app.analyzer.ScanListener}):
 * decodes the luminance (Y) plane of a camera frame with ZXing's MultiFormatReader, QR codes only.
 */
public class ScanListener {
    private final BannerView config;
    private final MultiFormatReader reader = new MultiFormatReader();

    public ScanListener(BannerView config) {
        this.config = config;
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, Collections.singletonList(BarcodeFormat.QR_CODE));
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        reader.setHints(hints);
    }

    public BannerView getConfig() {
        return config;
    }

    /** The text in the frame, or null when it holds no readable code. */
    public Result analyze(ImageProxy image) {
        ImageProxy.PlaneProxy plane = image.getPlanes()[0];
        ByteBuffer buffer = plane.getBuffer();
        int rowStride = plane.getRowStride();
        byte[] data = new byte[buffer.remaining()];
        buffer.get(data);
        int rows = data.length / rowStride;
        LuminanceSource source = new PlanarYUVLuminanceSource(data, rowStride, rows, 0, 0,
                image.getWidth(), Math.min(image.getHeight(), rows), false);
        try {
            return reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (ReaderException e) {
            return null;
        } finally {
            reader.reset();
        }
    }
}
