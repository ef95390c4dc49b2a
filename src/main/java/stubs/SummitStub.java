/*
 * Empty final class with no fields or methods; only the implicit constructor exists.
 */
package stubs;

public final class SummitStub {
}
