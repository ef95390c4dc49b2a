package app.encoding;

public final class AdContext {
}
