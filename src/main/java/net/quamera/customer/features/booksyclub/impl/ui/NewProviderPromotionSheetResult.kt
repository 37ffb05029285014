/*
 * Marker result type for the promotion sheet reducer; it declares no members.
 */
package net.quamera.customer.features.booksyclub.impl.ui

sealed interface NewProviderPromotionSheetResult
