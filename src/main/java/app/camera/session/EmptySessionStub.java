/*
 * Declares an empty final class with no fields, methods or constructors.
 */
package app.camera.session;

public final class EmptySessionStub {
}
