/*
 * Loads one page of reviews and reports it as two results in order. The first is a load-started
 * result. The second is `PageLoaded` with the reviews split into awaiting and submitted lists,
 * plus the repository's count.
 */
package net.quamera.customer.features.userreviews.impl.ui

import kotlinx.coroutines.flow.FlowCollector
import net.quamera.customer.features.userreviews.impl.domain.model.UserReview
import net.quamera.shared.lifecycle.redux.Output
import net.quamera.shared.lifecycle.redux.result

/** Lambda from [loadPage]. */
internal class LoadPageLambda(
    private val page: Int,
    private val processor: UserReviewsProcessor,
) {
    suspend operator fun invoke(collector: FlowCollector<Output<UserReviewsIntent, UserReviewsResult, UserReviewsSideEffect>>) {
        collector.emit(
            result(
                if (page == 1) {
                    UserReviewsResult.InitialLoadStarted
                } else {
                    UserReviewsResult.NextPageLoadStarted
                },
            ),
        )
        // The page size is fixed at 20. If `getReviews` throws, the started result has already
        // gone out and `PageLoaded` is never emitted.
        val data = processor.repository.getReviews(page, 20)
        // A review that is neither `Awaiting` nor `Submitted` ends up in neither list.
        collector.emit(
            result(
                UserReviewsResult.PageLoaded(
                    page,
                    data.reviews.filterIsInstance<UserReview.Awaiting>(),
                    data.reviews.filterIsInstance<UserReview.Submitted>(),
                    data.reviewsWithAwaitingCount,
                ),
            ),
        )
    }
}
