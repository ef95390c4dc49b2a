package androidx.core.timer;

/**
 * Stands in for the listener of the pausable count-down timer library the app carries repackaged as
 * {@code androidx.core.timer} (not served): told each tick with the time left, on cancel and at the end.
 */
public interface OnTimerListener {
    void onTick(long millisUntilFinished);

    void onCancel();

    void onFinish();
}
