/*
 * Empty interface with no members; implementing it adds no methods.
 */
package app.ads

interface AdMarkerTwo
