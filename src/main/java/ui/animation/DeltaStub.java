/*
 * Empty final class with no fields or methods; only the implicit constructor exists.
 */
package ui.animation;

public final class DeltaStub {
}
