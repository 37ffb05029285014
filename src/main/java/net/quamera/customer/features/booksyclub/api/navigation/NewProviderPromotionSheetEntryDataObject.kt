/*
 * A navigation entry payload with a required bonus point count and optional dates and a terms
 * link.
 */
package net.quamera.customer.features.booksyclub.api.navigation

import java.time.LocalDate

import net.quamera.shared.navigation.EntryDataObject

/**
 * The discover button is shown unless the caller passes false.
 */
data class NewProviderPromotionSheetEntryDataObject(
    val bonusPoints: Int,
    val bookBy: LocalDate? = null,
    val completeBy: LocalDate? = null,
    val termsOfServiceUrl: String? = null,
    val showDiscoverButton: Boolean = true,
) : EntryDataObject()
