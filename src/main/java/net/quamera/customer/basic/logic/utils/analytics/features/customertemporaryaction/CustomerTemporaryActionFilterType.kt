package net.quamera.customer.basic.logic.utils.analytics.features.customertemporaryaction

/**
 * The value string can differ from the constant name: QUAMERA_GIFT_CARDS holds "Gift cards".
 */
enum class CustomerTemporaryActionFilterType(val value: String) {
    DISTANCE("Distance"),
    PRICE("Price"),
    RATINGS("Ratings"),
    AVAILABLE_ONLINE("Available online"),
    SPECIAL_OFFERS("Special offers"),
    MOBILE_SERVICES("Mobile services"),
    QUAMERA_GIFT_CARDS("Gift cards"),
    QUAMERA_PAY("Quamera Pay"),
    KLARNA("Klarna")
}
