/*
 * Gift card states, each paired with a lowercase string value.
 */
package net.quamera.customer.analytics.features.giftcard

enum class GiftCardCardStatus(val value: String) {
    ACTIVE("active"),
    EXPIRED("expired"),
    REDEEM("redeem"),
    NOT_ACTIVATED("not_activated");
}
