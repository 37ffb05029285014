/*
 * Renders one row of a paged explore listing inside a lazy list. It reads the row model at the
 * given index and draws either the listings header or a business card, with the gallery carousel
 * optionally placed under one card. Card and gallery events are forwarded to the caller's
 * callbacks, with the business id, the list position and, where asked, whether the row is a
 * BListing added. No state is kept here, and the gallery's LazyListState is supplied by the
 * caller.
 */
package net.quamera.customer.features.explore.impl.ui.listing

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.paging.compose.LazyPagingItems

import net.quamera.customer.features.explore.impl.ui.gallery.GalleryParams
import net.quamera.customer.features.explore.impl.ui.gallery.GalleryRow
import net.quamera.customer.features.explore.impl.ui.onBecameVisible
import net.quamera.customer.features.searchhub.api.search.model.SearchBusiness
import net.quamera.customer.features.searchhub.api.search.model.SearchService

/**
 * Draws the row at index, where index is a position in the paging list, not a business position.
 * The callbacks are only invoked from the card's or gallery's event lambdas, never during
 * composition itself.
 */
@Composable
internal fun LazyItemScope.businessItemContent(businesses: LazyPagingItems<ListingRowParams>,
                                          onBusinessClick: (SearchBusiness, position: Int, fromFavourites: Boolean) -> Unit,
                                          onBusinessPhotoSwipe: (
                                              position: Int,
                                              businessId: Int,
                                              photoIndex: Int,
                                              side: BusinessPhotoType,
                                          ) -> Unit,
                                          onServiceClick: (
                                              businessId: Int,
                                              service: SearchService,
                                              position: Int,
                                          ) -> Unit,
                                          onBookClick: (businessId: Int, serviceId: Int, position: Int) -> Unit,
                                          onHighlightBadgeClick: (businessId: Int, HighlightBadge) -> Unit,
                                          onPromotedLabelClick: (PromotedLabelParams) -> Unit,
                                          onDiscoverMoreClick: (SearchBusiness, position: Int) -> Unit,
                                          onListingItemDisplay: (businessId: Int, position: Int, fromFavourites: Boolean) -> Unit,

                                          gallery: GalleryParams?,
                                          galleryRowState: LazyListState,
                                          onGalleryBusinessClick: (business: SearchBusiness, position: Int) -> Unit,
                                          onGalleryItemDisplay: (businessId: Int, position: Int) -> Unit,

                                          index: Int) {
    // Reading through the LazyPagingItems indexer tells paging which item is being accessed; a
    // null result, such as a placeholder not loaded yet, renders nothing for this row.
    businesses[index]?.let { listingRowParams ->
        when (listingRowParams) {
            // The header row takes none of the callbacks.
            ListingRowParams.BListingsHeader -> BListingsHeader()

            is ListingRowParams.Card -> {
                // Every card callback below reads business, position, photos and promotedLabel
                // from this one params object.
                val cardParams = listingRowParams.params
                // The Column stacks the card and the optional gallery into a single lazy item, so
                // both scroll together.
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Image page changes use the page number to index cardParams.photos, so the
                    // card's pages must line up with that list. A promoted-label click is dropped
                    // when promotedLabel is null, and the book click passes the card's value
                    // (named serviceId in the callback type) through unchanged.
                    BusinessListingCard(
                        params = cardParams,
                        onClick = {
                            onBusinessClick(
                                cardParams.business,
                                cardParams.position,
                                listingRowParams is ListingRowParams.BListing,
                            )
                        },
                        onImagePageChange = { page ->
                            onBusinessPhotoSwipe(
                                cardParams.position,
                                cardParams.business.id,
                                page,
                                cardParams.photos[page].type,
                            )
                        },
                        onServiceClick = { service ->
                            onServiceClick(
                                cardParams.business.id,
                                service,
                                cardParams.position,
                            )
                        },
                        onBookClick = {
                            onBookClick(cardParams.business.id, it, cardParams.position)
                        },
                        onHighlightBadgeClick = {
                            onHighlightBadgeClick(cardParams.business.id, it)
                        },
                        onPromotedLabelClick = {
                            cardParams.promotedLabel?.let(onPromotedLabelClick)
                        },
                        onDiscoverMoreClick = {
                            onDiscoverMoreClick(cardParams.business, cardParams.position)
                        },
                        modifier = Modifier.onBecameVisible {
                            // The last flag is computed the same way as in onClick and is true
                            // only for BListing rows, so display and click events report the same
                            // origin for a given card.
                            onListingItemDisplay(
                                cardParams.business.id,
                                cardParams.position,
                                listingRowParams is ListingRowParams.BListing,
                            )
                        },
                    )

                    // Gallery row is shown below the business row at index 2
                    if (listingRowParams is ListingRowParams.Business &&
                        index == 2 && gallery != null
                    ) {
                        // This row needs all three conditions: the row is a Business, the paging
                        // index is 2 (the third row, regardless of cardParams.position), and
                        // gallery is non-null. The display lambda reorders GalleryRow's (position,
                        // businessId) into the (businessId, position) order that
                        // onGalleryItemDisplay expects. Badge and promoted-label clicks reuse the
                        // card handlers unchanged.
                        GalleryRow(
                            params = gallery,
                            rowState = galleryRowState,
                            onBusinessClick = onGalleryBusinessClick,
                            onHighlightBadgeClick = onHighlightBadgeClick,
                            onPromotedLabelClick = onPromotedLabelClick,
                            onCardDisplay = { position, businessId -> onGalleryItemDisplay(businessId, position) },
                        )
                    }
                }
            }
        }
    }
}
