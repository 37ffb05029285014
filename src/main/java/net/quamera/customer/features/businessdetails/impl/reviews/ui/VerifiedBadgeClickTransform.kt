/*
 * Sends badge clicks from the intent stream to their side-effect outputs.
 */
package net.quamera.customer.features.businessdetails.impl.reviews.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest

import net.quamera.shared.lifecycle.redux.Output

fun Flow<BusinessReviewsIntent>.transformVerifiedBadgeClick(): Flow<Output<BusinessReviewsResult, BusinessReviewsSideEffect>> {
    // flatMapLatest cancels an unfinished inner output flow when a newer click arrives.
    return VerifiedBadgeClickFlow(this)
        .flatMapLatest(::verifiedBadgeClickOutputs)
}
