/*
 * Holds location values typed like the location_id, location_geo, location_name and area query
 * parameters; every field defaults to null.
 */
package net.quamera.customer.features.searchhub.impl.search.data.location

internal data class ResolvedSearchLocation(
    val locationId: Int? = null,
    val locationGeo: String? = null,
    val locationName: String? = null,
    val area: String? = null,
)
