/*
 * Pairs a photo id with the URL of its image.
 */
package net.quamera.customer.features.searchhub.api.search.model

data class SearchServicePhoto(
    val id: Int,
    val url: String,
)
