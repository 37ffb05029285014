/*
 * A SearchSuggestion carrying an id, a name and an optional address and image URL.
 */
package net.quamera.customer.features.searchhub.api.search.model

data class BListing(
    override val id: Int,
    override val name: String,
    val address: String?,
    val imageUrl: String?,
) : SearchSuggestion
