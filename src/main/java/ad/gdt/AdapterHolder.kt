/*
 * An internal holder type whose only member is an empty nested class.
 */
package ad.gdt

internal class AdapterHolder {

    internal class Empty
}
