/*
 * Empty interface with no members, so implementers need no code.
 */
package app.ads

interface AdMarkerThree
