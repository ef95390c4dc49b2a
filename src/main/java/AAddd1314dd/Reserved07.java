/*
 * Declares an empty final class with no fields, methods or constructors.
 */
package AAddd1314dd;

public final class Reserved07 {
}
