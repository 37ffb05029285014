/*
 * Holds the immutable screen state for a business's reviews and client photos, plus derived
 * properties that pick the loader, the empty-state footer and the filter/sort header content.
 * Reviews and photos page separately, each with its own page number, can-load-more flag and
 * loading flag.
 */
package net.quamera.customer.features.businessdetails.impl.reviews.ui

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import net.quamera.customer.features.businessdetails.api.model.Staff
import net.quamera.customer.features.businessdetails.impl.domain.model.LastAppointment
import net.quamera.customer.features.reviews.api.domain.model.ClientPhoto
import net.quamera.customer.features.reviews.api.domain.model.Review
import net.quamera.customer.features.reviews.api.domain.model.ReviewBusiness
import net.quamera.customer.features.reviews.api.domain.model.ReviewsFilters
import net.quamera.customer.features.reviews.api.domain.model.ReviewsSorting
import net.quamera.customer.features.reviews.api.domain.model.isDefault
import net.quamera.customer.ui.components.FiltersAndSortParams

internal data class BusinessReviewsState(
    val reviews: List<Review> = emptyList(),
    val reviewsSummary: ReviewsSummary? = null,
    val filteredReviewsCount: Int = 0,
    val reviewsPage: Int = 1,
    val canLoadNextReviews: Boolean = false,
    val clientPhotoItems: ImmutableList<ClientPhotoItemParams> = persistentListOf(),
    val clientPhotos: List<ClientPhoto> = emptyList(),
    val photosCount: Int = 0,
    val photosPage: Int = 1,
    val canLoadNextPhotos: Boolean = false,
    val filters: ReviewsFilters = ReviewsFilters(),
    val sorting: ReviewsSorting = ReviewsSorting.NEWEST,
    val loggedUserId: Int? = null,
    val lastAppointment: LastAppointment? = null,
    val reviewBusiness: ReviewBusiness? = null,
    val staffers: List<Staff> = emptyList(),
    val isBListing: Boolean = false,
    val isReviewsLoading: Boolean = false,
    val isPhotosLoading: Boolean = false,
) {
    /**
     * True only on InitialPage with default filters, NEWEST sorting and no load running, once a
     * summary has arrived and no reviews came back. The non-null summary check keeps the empty
     * state hidden before the first load returns.
     */
    val isEmpty: Boolean
        get() = reviewsPage == InitialPage
                && filters.isDefault()
                && sorting == ReviewsSorting.NEWEST
                && !isReviewsLoading
                && reviews.isEmpty()
                && reviewsSummary != null

    /**
     * Order matters here: a known last visit wins over BookNow, and a B-listing with no visit
     * shows no footer.
     */
    val emptyFooter: EmptyStateFooter?
        get() {
            val visitDate = lastVisitDateText
            return when {
                !isEmpty -> null

                visitDate != null -> EmptyStateFooter.LastVisit(visitDate)

                !isBListing -> EmptyStateFooter.BookNow

                else -> null
            }
        }

    /**
     * Loading on InitialPage gives Fullscreen, and loading on any later page gives Pagination. For
     * example, reviewsPage 3 while loading gives Pagination.
     */
    val reviewsLoader: ListLoader?
        get() = when {
            isReviewsLoading && reviewsPage == InitialPage -> ListLoader.Fullscreen
            isReviewsLoading -> ListLoader.Pagination
            else -> null
        }

    /**
     * filtersActive is true whenever filters differ from their defaults; the sort title always
     * follows the current sorting.
     */
    val filtersAndSortParams: FiltersAndSortParams
        get() = FiltersAndSortParams(
            filtersActive = !filters.isDefault(),
            sortTitle = sorting.getTitle(),
        )

    /**
     * Null when lastAppointment is null, which makes emptyFooter skip LastVisit.
     */
    val lastVisitDateText: String?
        get() = lastAppointment?.toFormatedDateString()
}
