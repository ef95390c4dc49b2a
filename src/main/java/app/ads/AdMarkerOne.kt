/*
 * Empty interface with no members; it declares no methods to implement.
 */
package app.ads

interface AdMarkerOne
