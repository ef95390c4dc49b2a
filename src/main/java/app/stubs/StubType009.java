/*
 * An empty final class that declares no fields or methods.
 */
package app.stubs;

public final class StubType009 {
}
