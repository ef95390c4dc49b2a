package stubs;

public final class AdRequestInfo {
}
