/*
 * Declares an empty, non-extendable class that holds no state and defines no behavior.
 */
package ui.animation;

public final class GlacierStub {
}
