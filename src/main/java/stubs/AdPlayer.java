/*
 * Declares an empty, non-extendable class that holds no state and defines no behavior.
 */
package stubs;

public final class AdPlayer {
}
