/*
 * Contract for fetching an advertising identifier through a callback and checking its
 * availability.
 */
package adid.api

interface AdIdProvider {
    fun fetchAdId(getter: AdIdCallback?)
    fun isAvailable(): Boolean
}
