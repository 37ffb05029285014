/*
 * Promotion sheet display data; bonusPoints and showDiscoverButton must be given, the other fields
 * default to null.
 */
package net.quamera.customer.features.booksyclub.impl.ui

data class NewProviderPromotionSheetState(
    val bonusPoints: Int,
    val bookByDate: String? = null,
    val completeByDate: String? = null,
    val termsOfServiceUrl: String? = null,
    val showDiscoverButton: Boolean,
)
