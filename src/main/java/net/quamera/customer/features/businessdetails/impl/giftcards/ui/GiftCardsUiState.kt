/*
 * Holds what the gift cards screen renders: an optional loader kind and the cards. By default
 * there is no loader and no cards.
 */
package net.quamera.customer.features.businessdetails.impl.giftcards.ui

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import net.quamera.common.ui.cards.GiftCardParams

data class GiftCardsUiState(
    val loader: Loader? = null,
    val items: ImmutableList<GiftCardItem> = persistentListOf(),
) {

    enum class Loader {
        Fullscreen,
        Pagination,
    }

    data class GiftCardItem(
        val id: Int,
        val params: GiftCardParams,
    )
}
