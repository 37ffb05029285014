/*
 * A SearchSuggestion with the same fields as BListing, kept as its own type.
 */
package net.quamera.customer.features.searchhub.api.search.model

data class Business(
    override val id: Int,
    override val name: String,
    val address: String?,
    val imageUrl: String?,
) : SearchSuggestion
