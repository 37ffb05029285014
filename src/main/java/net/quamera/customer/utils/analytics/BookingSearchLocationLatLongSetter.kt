/*
 * Puts each invoked string into the caller's properties map as "search_location_lat_long",
 * overwriting any earlier value.
 */
package net.quamera.customer.utils.analytics

internal class BookingSearchLocationLatLongSetter(private val properties: MutableMap<String, Any>) : (String) -> Unit {
    override fun invoke(it: String) {
        properties["search_location_lat_long"] = it
    }
}
