/*
 * Holds notification message types for this package and converts between each constant and its
 * wire string, with toString giving the string and the companion lookup reversing it.
 */
package net.quamera.customer.lib.data.cust.notifications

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
    OPEN_POP_UP_NOTIFICATION("open_pop_up_notification"),
    /**
     * This entry and the entry order exist only here, not in the same-named enum in
     * net.quamera.customer.lib.data.cust.
     */
    SHOW_APPOINTMENT_DETAIL_FOR_QUAMERA_PAY("show_appointment_detail_for_quamera_pay"),
    NO_SHOW_CONFIRMATION("no_show_confirmation");

    override fun toString() = value

    companion object {
        /**
         * Takes a nullable string; null, an unknown value or a differently cased one matches no
         * entry, since every value is non-null and compared exactly, so the result is null.
         */
        fun getFromString(value: String?) = NotificationMessageType.entries.find {
            value == it.value
        }
    }
}
