/*
 * Maps a point-of-sale payment type code to the icon and tint shown for it. One when picks the
 * drawable, and a second when on the same code picks the tint.
 */
package net.quamera.customer.utils

import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.IconParams
import net.quamera.customer.R

object PosPaymentTypesUtils {

    /**
     * A null or unlisted code gets the generic other icon with ContentSecondary tint. Only "blik"
     * and "cash_app" get Unspecified tint. For example, "cash_app" gives payments_cash_app
     * untinted, while "card", "credit_card", "prepayment" and "pay_by_app" all give payments_card
     * tinted ContentSecondary.
     */
    fun getIconParams(paymentTypeCode: String?): IconParams =
        when (paymentTypeCode) {
            "tap_to_pay" ->
                R.drawable.payments_contactless_payment

            "keyed_in_payment" ->
                R.drawable.payments_quick_card_entry

            "split" ->
                R.drawable.payments_split_payment

            "cash" ->
                R.drawable.payments_cash

            "cash_app" ->
                R.drawable.payments_cash_app

            "blik" ->
                R.drawable.payments_blik

            "prepayment",
            "card",
            "credit_card",
            "pay_by_app",
                ->
                R.drawable.payments_card

            "stripe_terminal" ->
                R.drawable.payments_bcr

            "quamera_gift_card" ->
                R.drawable.payments_gift

            else ->
                R.drawable.payments_payment_other
        }.let { icon ->
            IconParams(
                iconId = icon,
                iconTint = when (paymentTypeCode) {
                    "blik", "cash_app" -> QuameraColor.Unspecified
                    else -> QuameraColor.ContentSecondary
                }
            )
        }
}
