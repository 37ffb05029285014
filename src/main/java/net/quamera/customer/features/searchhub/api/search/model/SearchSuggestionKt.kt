@file:JvmName("SearchSuggestionKt")

package net.quamera.customer.features.searchhub.api.search.model

/**
 * Same entry iff id AND class are equal.
 */
fun SearchSuggestion.isSameEntry(other: SearchSuggestion): Boolean =
    id == other.id && javaClass == other.javaClass
