/*
 * Holds the filters, sort order and paging for a business search; only openNow, hasSpecialOffers,
 * page and perPage have non-null defaults.
 */
package net.quamera.customer.features.assistant.impl.model

data class SearchBusinessesParams(
    val query: String? = null,
    val latitude: Double? = null,
    val longitude: Double? = null,
    val locationText: String? = null,
    val categoryId: Int? = null,
    val serviceTypeId: Int? = null,
    val openNow: Boolean = false,
    val hasSpecialOffers: Boolean = false,
    val sortOrder: String? = null,
    val page: Int = 1,
    val perPage: Int = 10
)
