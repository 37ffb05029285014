/*
 * Typed result contract that launches the review form with a ReviewFormEntryDataObject and reads
 * back a ReviewFormExitDataObject, whose class is passed as outputClass.
 */
package net.quamera.customer.features.userreviews.impl.navigation

import net.quamera.customer.features.reviews.api.navigation.ReviewFormEntryDataObject
import net.quamera.customer.features.reviews.api.navigation.ReviewFormExitDataObject
import net.quamera.shared.navigation.NavigationResultContract

class UserReviewsReviewFormContract :
    NavigationResultContract<ReviewFormEntryDataObject, ReviewFormExitDataObject>(
        outputClass = ReviewFormExitDataObject::class.java,
    )
