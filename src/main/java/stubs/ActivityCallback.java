package stubs;

public final class ActivityCallback {
}
