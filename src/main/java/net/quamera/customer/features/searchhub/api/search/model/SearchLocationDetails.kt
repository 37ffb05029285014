/*
 * Holds a nullable name and coordinates plus a flag marking the location as a country.
 */
package net.quamera.customer.features.searchhub.api.search.model

import net.quamera.shared.location.api.model.Coordinates

data class SearchLocationDetails(
    val name: String?,
    val isCountry: Boolean,
    val coordinates: Coordinates?
)
