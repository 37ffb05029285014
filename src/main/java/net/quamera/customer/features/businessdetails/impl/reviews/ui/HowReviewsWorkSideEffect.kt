/*
 * Maps a how-reviews-work click to exactly one navigation side effect. The cast makes any other
 * value throw ClassCastException.
 */
package net.quamera.customer.features.businessdetails.impl.reviews.ui

import kotlinx.coroutines.flow.flow
import net.quamera.shared.lifecycle.redux.Output
import net.quamera.shared.lifecycle.redux.sideEffect

fun howReviewsWorkSideEffect(intent: Any) = flow<Output> {
    intent as BusinessReviewsIntent.HowReviewsWorkClick
    emit(BusinessReviewsSideEffect.NavigateToHowReviewsWork.sideEffect())
}
