package net.quamera.customer.activities.reviews

import androidx.compose.runtime.Composable

import net.quamera.customer.lib.data.business.resource.Resource
import net.quamera.customer.lib.data.cust.review.ReviewNumPerRank
import net.quamera.customer.features.reviews.api.domain.model.ReviewsFilters
import net.quamera.customer.mvvm.base.mocks.BasePreviewProvider
import net.quamera.customer.mvvm.base.resolvers.Resolvers
import net.quamera.customer.mvvm.reviews.ReviewsFiltersDialogViewModel
import net.quamera.kmp.common.logic.CommonPreviewProvider

internal class ReviewsFiltersDialogPreviewProvider : BasePreviewProvider<ReviewsFiltersDialogViewModel>() {

    override fun provideValues(
        factory: CommonPreviewProvider<ReviewsFiltersDialogViewModel, Resolvers>.MockedViewModelSupplierFactory,
    ): Sequence<@Composable () -> ReviewsFiltersDialogViewModel> {
        // A single preview with two staff members, one rank and staff ids 1 and 5 preselected. Id
        // 5 matches no listed staff member. rank2 is left out, so it takes its parameter
        // default. The rank counts sum to 41 (3+8+1+29), while reviewsCount is 34.
        return sequenceOf(
            factory.getMockedViewModelSupplier(
                ReviewsFiltersDialogViewModel.EntryDataObject(
                    staffers = listOf(
                        Resource(id = 1, name = "Barbara", jobPosition = "Hair stylist"),
                        Resource(id = 2, name = "Jane", jobPosition = "Barber"),
                    ),
                    reviewsCount = 34,
                    reviewNumPerRank = ReviewNumPerRank(
                        rank1 = 3,
                        rank3 = 8,
                        rank4 = 1,
                        rank5 = 29,
                    ),
                    reviewsFilters = ReviewsFilters(
                        staffers = setOf(1, 5),
                        ranks = setOf(1),
                    ),
                )
            )
        )
    }
}
