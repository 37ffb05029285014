/*
 * Sealed, so every implementation sits in this package and module; entries compare by id and
 * class.
 */
package net.quamera.customer.features.searchhub.api.search.model

sealed interface SearchSuggestion {
    val id: Int
    val name: String
}
