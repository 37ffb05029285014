/*
 * State of the redeem card; its value string becomes the redemption_status property.
 */
package net.quamera.customer.features.booksyclub.impl.analytics

enum class QuameraClubRedemptionStatus(val value: String) {
    Available("available"),
    Blocked("blocked")
}
