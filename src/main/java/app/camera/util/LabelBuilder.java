/*
 * Joins base, value in decimal and suffix: ("f", 30, "ms") gives "f30ms".
 */
package app.camera.util;

public final class LabelBuilder {

    public static StringBuilder buildLabel(String base, long value, String suffix) {
        return new StringBuilder(base).append(value).append(suffix);
    }
}
