/*
 * Declares PlaceholderTwo as an empty final class with no members.
 */
package app.ads.stubTwo;

public final class PlaceholderTwo {
}
