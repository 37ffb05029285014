/*
 * Models suggestion rows as a sealed set of variants keyed by an Int id; titles are
 * AnnotatedString so they can carry styled spans.
 */
package net.quamera.customer.features.searchhub.impl.search.ui.model

import androidx.compose.ui.text.AnnotatedString

sealed interface SuggestionItemParams {

    val id: Int

    data class Treatment(
        override val id: Int,
        val title: AnnotatedString
    ) : SuggestionItemParams

    /**
     * Groups the two business variants so callers can read title, address and image URL without
     * telling them apart.
     */
    sealed interface BusinessType : SuggestionItemParams {
        val title: AnnotatedString
        val address: String?
        val imageUrl: String?
    }

    data class Business(
        override val id: Int,
        override val imageUrl: String?,
        override val title: AnnotatedString,
        override val address: String?
    ) : BusinessType

    data class BListing(
        override val id: Int,
        override val imageUrl: String?,
        override val title: AnnotatedString,
        override val address: String?
    ) : BusinessType
}
