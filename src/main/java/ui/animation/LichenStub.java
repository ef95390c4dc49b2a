/*
 * Final class with an empty body: nothing beyond the default public constructor.
 */
package ui.animation;

public final class LichenStub {
}
