/*
 * Result of the sorting dialog; sorting defaults to null, so an exit built with no arguments
 * carries no sorting choice.
 */
package net.quamera.customer.features.businessdetails.impl.navigation

import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.customer.features.reviews.api.domain.model.ReviewsSorting

data class ReviewsSortingExitDataObject(
    val sorting: ReviewsSorting? = null,
) : BaseExitDataObject()
