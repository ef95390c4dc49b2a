package androidx.core.timer;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * Stands in for the pausable count-down timer of the library the app carries repackaged as
 * {@code androidx.core.timer} (not served). Counts {@code millisInFuture} down on the main thread,
 * telling the listener every {@code countDownInterval} ms; {@link #pause()} keeps the time left and the
 * next {@link #start()} goes on from it; {@link #release()} stops it for good.
 */
public class CountDownTimerImpl {
    private final long millisInFuture;
    private final long countDownInterval;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnTimerListener listener;
    private long millisLeft;
    private long stopTimeInFuture;
    private boolean running;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                return;
            }
            millisLeft = Math.max(0, stopTimeInFuture - SystemClock.elapsedRealtime());
            if (millisLeft <= 0) {
                running = false;
                if (listener != null) {
                    listener.onFinish();
                }
                return;
            }
            if (listener != null) {
                listener.onTick(millisLeft);
            }
            handler.postDelayed(this, Math.min(countDownInterval, millisLeft));
        }
    };

    public CountDownTimerImpl(long millisInFuture, long countDownInterval) {
        this.millisInFuture = millisInFuture;
        this.countDownInterval = countDownInterval;
        this.millisLeft = millisInFuture;
    }

    public void setOnTimerListener(OnTimerListener listener) {
        this.listener = listener;
    }

    public void start() {
        if (running) {
            return;
        }
        if (millisLeft <= 0) {
            millisLeft = millisInFuture;
        }
        running = true;
        stopTimeInFuture = SystemClock.elapsedRealtime() + millisLeft;
        handler.post(tick);
    }

    public void pause() {
        if (!running) {
            return;
        }
        millisLeft = Math.max(0, stopTimeInFuture - SystemClock.elapsedRealtime());
        running = false;
        handler.removeCallbacks(tick);
    }

    public void release() {
        boolean wasRunning = running;
        running = false;
        handler.removeCallbacks(tick);
        if (wasRunning && listener != null) {
            listener.onCancel();
        }
        listener = null;
    }
}
