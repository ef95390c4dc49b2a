/*
 * Empty interface with no members, so implementing it requires nothing.
 */
package app.ads

interface AdMarkerFour
