/*
 * Converts recent searches between the Gson DTOs and domain SearchSuggestion values in both
 * directions. Reading drops entries with a non-positive id, a null or empty name, or a missing
 * type. Writing maps each subtype to its matching type tag.
 */
package net.quamera.customer.features.searchhub.impl.search.data.model.recent

import net.quamera.customer.features.searchhub.api.search.model.BListing
import net.quamera.customer.features.searchhub.api.search.model.Business
import net.quamera.customer.features.searchhub.api.search.model.SearchSuggestion
import net.quamera.customer.features.searchhub.api.search.model.Treatment

internal fun RecentSearchesDto.toDomain(): List<SearchSuggestion> =
    searches.orEmpty().mapNotNull { it.toDomain() }

internal fun List<SearchSuggestion>.toDto(): RecentSearchesDto =
    RecentSearchesDto(searches = map { it.toDto() })

private fun RecentSearchDto.toDomain(): SearchSuggestion? {
    // Zero is the default when the id field is absent, so this rejects entries with no id.
    if (id <= 0) return null
    val safeName = name.orEmpty()
    if (safeName.isEmpty()) return null
    // Treatment carries no address or image, so those DTO fields are dropped here.
    return when (type) {
        RecentSearchTypeDto.TREATMENT -> Treatment(id = id, name = safeName)
        RecentSearchTypeDto.BUSINESS -> Business(id = id, name = safeName, address = address, imageUrl = imageUrl)
        RecentSearchTypeDto.B_LISTING -> BListing(id = id, name = safeName, address = address, imageUrl = imageUrl)
        null -> null
    }
}

/**
 * This when has no else branch, so a new SearchSuggestion subtype must be added here before this
 * compiles.
 */
private fun SearchSuggestion.toDto(): RecentSearchDto = when (this) {
    is Treatment -> RecentSearchDto(id = id, name = name, type = RecentSearchTypeDto.TREATMENT)
    is Business -> RecentSearchDto(id = id, name = name, type = RecentSearchTypeDto.BUSINESS, address = address, imageUrl = imageUrl)
    is BListing -> RecentSearchDto(id = id, name = name, type = RecentSearchTypeDto.B_LISTING, address = address, imageUrl = imageUrl)
}
