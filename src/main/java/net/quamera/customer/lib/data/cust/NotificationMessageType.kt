/*
 * Maps notification message type strings to enum constants and back, using each constant's wire
 * value rather than its constant name in both directions.
 */
package net.quamera.customer.lib.data.cust

enum class NotificationMessageType(val value: String) {
    BOOKING("booking"),
    BUSINESS("business"),
    SHOW_BUSINESS("show_business"),
    BUSINESS_ADD_REVIEW("business.add_review"),
    TRANSACTION_CALL_FOR_PAYMENT("transaction.call_for_payment"),
    TRANSACTION_ADD_PAYMENT_METHOD("transaction.add_payment_method"),
    SHOW_BUSINESSES("show_businesses"),
    REFERRAL_C2B_REWARD_CHANGE("referral_c2b_reward_change"),
    SEARCH("search"),
    SEARCH_TREATMENT("search_treatment"),
    BUSINESS_BOOKING_PREPAYMENT("show_appointment_detail_for_prepayment"),
    CARD_MANAGEMENT("card_management"),
    NO_SHOW_CONFIRMATION("no_show_confirmation"),
    OPEN_POP_UP_NOTIFICATION("open_pop_up_notification");

    /**
     * String templates and concatenation therefore yield the wire value, such as
     * business.add_review, not BUSINESS_ADD_REVIEW.
     */
    override fun toString() = value

    companion object {
        @JvmStatic
        fun getFromString(value: String): NotificationMessageType? {
            // Scans entries in declaration order and returns null for any string with no exactly
            // matching value, including one that differs only in case.
            return NotificationMessageType.entries.find { it.value == value }
        }
    }
}
