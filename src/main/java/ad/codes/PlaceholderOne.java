/*
 * Declares PlaceholderOne as an empty final class holding no state or behavior.
 */
package ad.codes;

public final class PlaceholderOne {
}
