/*
 * Final class with an empty body: nothing beyond the default public constructor.
 */
package stubs;

public final class AdRecord {
}
