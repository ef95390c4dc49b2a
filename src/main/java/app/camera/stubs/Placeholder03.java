/*
 * Declares an empty final class with no fields, methods or constructors.
 */
package app.camera.stubs;

public final class Placeholder03 {
}
