/*
 * Gathers test-tag string constants for the payment views in one object, so each tag is defined
 * once.
 */
package net.quamera.customer.payments.android.views

object PaymentsEspressoTestTags {

    /**
     * Tags for the payment option list, its add-new-card entry, and each option row with its
     * parts.
     */
    const val SELECT_PAYMENT_OPTION_LIST = "select_payment_option_list"
    const val SELECT_PAYMENT_OPTION_ADD_NEW_CARD = "select_payment_option_add_new_card"
    const val PAYMENT_OPTION_ROW = "payment_option_row"
    const val PAYMENT_OPTION_ROW_MAIN_TEXT = "payment_option_row_main_text"
    const val PAYMENT_OPTION_ROW_SUBTEXT = "payment_option_row_subtext"
    const val PAYMENT_OPTION_ROW_DEFAULT_BADGE = "payment_option_row_default_badge"
    const val PAYMENT_OPTION_ROW_ADDITIONAL_BADGE = "payment_option_row_additional_badge"

    /**
     * Tags for the pay-with-method list and its pay button.
     */
    const val PAY_WITH_METHOD_PAY_BUTTON = "pay_with_method_pay_button"
    const val PAY_WITH_METHOD_LIST = "pay_with_method_list"

    const val PAYMENT_METHOD_ITEM_LISTING = "payment_method_item_listing"
}
