/*
 * Measures device pitch from accelerometer and magnetometer events and turns captured angles into
 * distances scaled by a height value. startMeasuring registers the listener, which stores the
 * latest sensor arrays and, once both exist, computes pitch. requestCapture raises a flag so that
 * only the next computed pitch goes to recordReading. recordReading collects two angles in flat
 * mode, or three otherwise, and then publishResult derives a horizontal offset and a location
 * distance and passes an MsResult to the callback. The reading flags stay set until reset is
 * called.
 */
package app.encoding;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.util.Log;

import app.util2.StringTable;

import com.bw.ui_measure.data.MsResult;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class InclinationMeter {

    public float firstAngle;
    public float secondAngle;
    public float currentAngle;
    /**
     * Set by requestCapture and cleared in updateOrientation after one pitch is recorded, so each
     * request stores a single reading.
     */
    public boolean captureRequested;
    public Context context;
    public float[] accelerometerValues;
    public float[] magnetometerValues;
    public ResultCallback callback;
    /**
     * Divided by 100 in every distance formula, so 175 becomes 1.75.
     */
    public int height = 175;
    /**
     * When true, two readings complete a measurement; when false, three are needed.
     */
    public boolean flatMode = true; // 设备持握模式
    public boolean hasFirstReading;
    public boolean hasSecondReading;
    public SensorEventListener sensorListener;

    public InclinationMeter(Context context) {
        this.context = context;
        initialize();
    }

    /**
     * Rounds to two decimals with HALF_UP, so 12.346 is stored as 12.35. The first and second
     * flags are not cleared after publishing, so later captures reuse the stored angles and
     * publish again until reset.
     */
    public void recordReading(float angle) {
        float formattedAngle = BigDecimal.valueOf(angle)
                .setScale(2, RoundingMode.HALF_UP)
                .floatValue();

        if (!hasFirstReading) {
            firstAngle = formattedAngle;
            hasFirstReading = true;
            return;
        }

        // 平举模式仅需两次记录
        if (flatMode) {
            currentAngle = formattedAngle;
            publishResult();
            return;
        }

        // 非平举模式需要三次记录
        if (!hasSecondReading) {
            secondAngle = formattedAngle;
            hasSecondReading = true;
            return;
        }

        currentAngle = formattedAngle;
        publishResult();
    }
    public void requestCapture() {
        if (captureRequested) return;
        captureRequested = true;
    }
    public float[] getAccelerometerValues() {
        return accelerometerValues;
    }
    public int getHeight() {
        return height;
    }
    /**
     * Computes tan(angle) × level / 100. For level 175 and angle 45, tan is 1, giving 1.75.
     */
    public final float computeHorizontalOffset(int level, float angle) {
        return BigDecimal.valueOf(Math.tan(Math.toRadians(angle)))
                .multiply(new BigDecimal(level))
                .divide(BigDecimal.TEN)
                .divide(BigDecimal.TEN)
                .setScale(2, RoundingMode.HALF_UP)
                .floatValue();
    }

    public boolean isFlatMode() {
        return flatMode;
    }
    /**
     * Subtracts baseDistance × tan(90 − angle) from height/100. For a base of 1.75 and angle 30,
     * tan 60 ≈ 1.732 gives 3.03, and the result is 1.75 − 3.03 = −1.28.
     */
    public final float computeDistanceUp(float baseDistance, float angle){
        BigDecimal baseDistanceBigDecimal = BigDecimal.valueOf(baseDistance);
        float a = BigDecimal.valueOf(Math.tan(Math.toRadians(90-angle)))
                .multiply(baseDistanceBigDecimal)
                .setScale(2, RoundingMode.HALF_UP)
                .floatValue();
        Log.d(StringTable.decode("", ""),StringTable.decode("", "")+a);
        a = new BigDecimal(height)
                .divide(BigDecimal.TEN)
                .divide(BigDecimal.TEN)
                .subtract(BigDecimal.valueOf(a))
                .setScale(2, RoundingMode.HALF_UP)
                .floatValue();
        Log.d(StringTable.decode("", ""),StringTable.decode("", "")+a);
        return a;
    }

    /**
     * Mirror of computeDistanceUp for angles above 90. It uses tan(angle − 90) and adds the
     * product to height/100 instead of subtracting it.
     */
    public final float computeDistanceDown(float baseDistance, float angle){
        BigDecimal baseDistanceBigDecimal = BigDecimal.valueOf(baseDistance);
        float a = BigDecimal.valueOf(Math.tan(Math.toRadians(angle-90)))
                .multiply(baseDistanceBigDecimal)
                .setScale(2, RoundingMode.HALF_UP)
                .floatValue();
        Log.d(StringTable.decode("", ""),StringTable.decode("", "")+a);
        a = new BigDecimal(height)
                .divide(BigDecimal.TEN)
                .divide(BigDecimal.TEN)
                .add(BigDecimal.valueOf(a))
                .setScale(2, RoundingMode.HALF_UP)
                .floatValue();
        StringTable.decode("", "");
        Log.d(StringTable.decode("", ""),StringTable.decode("", "")+a);
        return a;
    }

    /**
     * An angle of exactly 90 takes the upward branch, where tan(0) is 0, so the result equals
     * height/100.
     */
    public final float computeDistance(float baseDistance, float angle){

        if(angle <= 90){
            return computeDistanceUp(baseDistance,angle);
        }
        else {
            return computeDistanceDown(baseDistance, angle);
        }
    }

    public float[] getMagnetometerValues() {
        return magnetometerValues;
    }

    public final void initialize() {
        createSensorListener();
    }

    public final void createSensorListener() {
        // Both sensor types feed this one listener, and every event from either sensor triggers a
        // recomputation of orientation.
        sensorListener = new SensorEventListener() {
            @Override
            public void onSensorChanged(SensorEvent e) {
                if (e.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
                    setAccelerometerValues(e.values);
                }
                if (e.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
                    setMagnetometerValues(e.values);
                }
                updateOrientation();
            }

            @Override
            public void onAccuracyChanged(Sensor sensor, int i) {
            }
        };
    }

    public void updateOrientation() {
        // A rotation matrix needs both vectors, so events are ignored until each sensor has
        // reported once.
        if (accelerometerValues == null || magnetometerValues == null) {
            return;
        }

        final float[] values = new float[3];
        final float[] R = new float[9];

        SensorManager.getRotationMatrix(R, null, accelerometerValues, magnetometerValues);
        SensorManager.getOrientation(R, values);

        // getOrientation returns radians, and index 1 is the only angle used here.
        values[1] = (float) Math.toDegrees(values[1]); // 俯仰角

        if (captureRequested) {
            recordReading(values[1]);
            captureRequested = false;
        }
    }

    /**
     * Clears only the reading flags. Stored angles and any pending capture request remain.
     */
    public void reset() {
        hasFirstReading = false;
        hasSecondReading = false;
    }
    public void setAccelerometerValues(float[] values) {
        accelerometerValues = values;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setFlatMode(boolean isFlat) {
        this.flatMode = isFlat;

    }

    public void setMagnetometerValues(float[] values) {
        magnetometerValues = values;
    }

    public final void publishResult() {

        // Absolute values are taken, so tilts in either direction give the same distances.
        firstAngle = Math.abs(firstAngle);
        currentAngle = Math.abs(currentAngle);
        secondAngle = Math.abs(secondAngle);
        StringTable.decode("", "");
        StringTable.decode("", "");
        StringTable.decode("", "");
        StringTable.decode("", "");
        StringTable.decode(flatMode ? "" : "", "");
        StringTable.decode("", "");

        // 计算水平距离
        float baseDistance = computeHorizontalOffset(height, firstAngle);
        StringTable.decode("", "");

        // In flat mode nothing is subtracted, so locationDistance equals computeDistance of the
        // current angle.
        float secondDistance = flatMode ? 0 : computeDistance(baseDistance, secondAngle);
        float locationDistance = BigDecimal.valueOf(computeDistance(baseDistance, currentAngle))
                .subtract(BigDecimal.valueOf(secondDistance))
                .setScale(2, RoundingMode.HALF_UP)
                .floatValue();

        StringTable.decode("", "");
        StringTable.decode("", "");

        // The arguments are passed in the order current, second, first, which is the reverse of
        // the order in which the angles are captured.
        MsResult result = new MsResult(
                currentAngle,
                secondAngle,
                firstAngle,
                baseDistance,
                height,
                locationDistance
        );

        // With no callback set, the computed result is discarded.
        if (callback != null) {
            callback.onResult(result);
        }
    }

    public void startMeasuring(ResultCallback resultCallback) {
        this.callback = resultCallback;

        // Must be called before any reading can arrive, because the listener is only registered
        // here and it also sets the callback that publishResult uses.
        SensorManager sensorManager = (SensorManager) context.getSystemService(StringTable.decode("", ""));

        Sensor accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        sensorManager.registerListener(sensorListener, accelerometer, SensorManager.SENSOR_DELAY_NORMAL);

        Sensor mag = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
        sensorManager.registerListener(sensorListener, mag, SensorManager.SENSOR_DELAY_NORMAL);
    }

    // 回调结果接口
    public interface ResultCallback {
        /**
         * Called by publishResult each time a full set of readings is completed.
         */
        void onResult(MsResult result);
    }
}
