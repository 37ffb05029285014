/*
 * Sets the largest review count the badge shows exactly.
 */
package net.quamera.customer.ui.listing

internal const val ReviewsCountDisplayLimit = 9999
