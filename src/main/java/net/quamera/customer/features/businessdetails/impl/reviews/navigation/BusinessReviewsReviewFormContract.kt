/*
 * Result contract for opening the review form: it takes a ReviewFormEntryDataObject and returns a
 * ReviewFormExitDataObject, whose class is passed to the base contract.
 */
package net.quamera.customer.features.businessdetails.impl.reviews.navigation

import net.quamera.customer.features.reviews.api.navigation.ReviewFormEntryDataObject
import net.quamera.customer.features.reviews.api.navigation.ReviewFormExitDataObject
import net.quamera.shared.navigation.NavigationResultContract

class BusinessReviewsReviewFormContract() : NavigationResultContract<
    ReviewFormEntryDataObject, ReviewFormExitDataObject
    >(outputClass = ReviewFormExitDataObject::class.java)
