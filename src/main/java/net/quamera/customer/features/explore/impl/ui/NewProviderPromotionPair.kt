/*
 * Builds a Pair with the index first and the enrollment second.
 */
package net.quamera.customer.features.explore.impl.ui

import net.quamera.customer.features.booksyclub.api.model.QuameraClubEnrollment

internal suspend fun newProviderPromotionPair(
    index: Int,
    enrollment: QuameraClubEnrollment,
) = index to enrollment
