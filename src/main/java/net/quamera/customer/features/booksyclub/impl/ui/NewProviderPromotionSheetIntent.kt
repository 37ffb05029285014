/*
 * User actions on the new-provider promotion sheet; only the terms click carries data, the URL to
 * open.
 */
package net.quamera.customer.features.booksyclub.impl.ui

sealed interface NewProviderPromotionSheetIntent {
    data object BackClick : NewProviderPromotionSheetIntent
    data class TermsClick(val url: String) : NewProviderPromotionSheetIntent
    data object DiscoverClick : NewProviderPromotionSheetIntent
    data object CloseClick : NewProviderPromotionSheetIntent
}
