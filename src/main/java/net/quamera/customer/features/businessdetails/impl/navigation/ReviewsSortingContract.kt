/*
 * Result contract that opens with ReviewsSortingEntryDataObject and reads back
 * ReviewsSortingExitDataObject, whose class it hands to the base.
 */
package net.quamera.customer.features.businessdetails.impl.navigation

import net.quamera.shared.navigation.NavigationResultContract

class ReviewsSortingContract : NavigationResultContract<ReviewsSortingEntryDataObject, ReviewsSortingExitDataObject>(
    ReviewsSortingExitDataObject::class.java,
)
