/*
 * Maps message type strings onto enum constants, where the string held in value is the form used
 * for lookup and for output rather than the constant name.
 */
package net.quamera.customer.lib.data.cust.pushnotification

import androidx.annotation.Keep

@Keep
enum class NotificationMessageType(val value: String) {

    BOOKING("booking"),
    BUSINESS("business"),
    SHOW_BUSINESS("show_business"),
    /**
     * Dotted values like this cannot be derived from the constant name, so lookups must go through
     * value.
     */
    BUSINESS_ADD_REVIEW("business.add_review"),
    TRANSACTION_CALL_FOR_PAYMENT("transaction.call_for_payment"),
    TRANSACTION_ADD_PAYMENT_METHOD("transaction.add_payment_method"),
    SHOW_BUSINESSES("show_businesses"),
    REFERRAL_C2B_REWARD_CHANGE("referral_c2b_reward_change"),
    SEARCH("search"),
    SEARCH_TREATMENT("search_treatment"),
    CARD_MANAGEMENT("card_management"),
    OPEN_POP_UP_NOTIFICATION("open_pop_up_notification"),
    SHOW_APPOINTMENT_DETAIL_FOR_QUAMERA_PAY("show_appointment_detail_for_quamera_pay"),
    NO_SHOW_CONFIRMATION("no_show_confirmation"),
    QUAMERA_GIFT_CARD_CONFIGURATION("quamera_gift_card_configuration"),
    QUAMERA_GIFT_CARD_WALLET("quamera_gift_card_wallet"),
    STANDALONE_TIP_APPOINTMENT("standalone_tip_appointment");

    /**
     * String templates and concatenation yield the value form, for example business.add_review
     * instead of BUSINESS_ADD_REVIEW.
     */
    override fun toString() = value

    companion object {
        /**
         * Linear scan with exact comparison; a null or unknown string returns null, so callers
         * must handle that case.
         */
        fun getFromString(value: String?) = entries.find { value == it.value }
    }
}
