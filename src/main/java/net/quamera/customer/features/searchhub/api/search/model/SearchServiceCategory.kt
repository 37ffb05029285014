/*
 * Groups services under one category name; the list may be empty.
 */
package net.quamera.customer.features.searchhub.api.search.model

data class SearchServiceCategory(
    val name: String,
    val services: List<SearchService>,
)
