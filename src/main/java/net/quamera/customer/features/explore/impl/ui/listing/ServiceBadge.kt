/*
 * Sealed set of badge kinds; only SaveUpTo carries data, its discount as a string.
 */
package net.quamera.customer.features.explore.impl.ui.listing

sealed interface ServiceBadge {
    data class SaveUpTo(val discount: String) : ServiceBadge
    data object Online : ServiceBadge
    data object Mobile : ServiceBadge
    data object AddOns : ServiceBadge
}
