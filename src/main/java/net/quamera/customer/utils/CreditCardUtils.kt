/*
 * Maps card types to drawable and string resources and builds display text for masked card numbers
 * and expiry dates. It holds no state, so each function can be called on its own in any order.
 * Expiry text comes from a resources resolver string formatted with the month and the two-digit
 * year. Both masking helpers put fixed placeholder symbols in place of missing digits.
 */
package net.quamera.customer.utils

import net.quamera.common.base.utils.StringUtils
import net.quamera.common.base.utils.StringUtils.formatSafe
import net.quamera.common.base.utils.safeLet
import net.quamera.customer.R
import net.quamera.customer.lib.data.cust.pos.PaymentMethodDetails
import net.quamera.customer.lib.data.cust.pos.PosCardType
import net.quamera.customer.lib.data.cust.pos.PosCardType.AMEX
import net.quamera.customer.lib.data.cust.pos.PosCardType.DANKORT
import net.quamera.customer.lib.data.cust.pos.PosCardType.DINERS
import net.quamera.customer.lib.data.cust.pos.PosCardType.DISCOVER
import net.quamera.customer.lib.data.cust.pos.PosCardType.INTER_PAYMENT
import net.quamera.customer.lib.data.cust.pos.PosCardType.JCB
import net.quamera.customer.lib.data.cust.pos.PosCardType.MAESTRO
import net.quamera.customer.lib.data.cust.pos.PosCardType.MASTERCARD
import net.quamera.customer.lib.data.cust.pos.PosCardType.NSPK_MIR
import net.quamera.customer.lib.data.cust.pos.PosCardType.UATP
import net.quamera.customer.lib.data.cust.pos.PosCardType.UNION_PAY
import net.quamera.customer.lib.data.cust.pos.PosCardType.VERVE
import net.quamera.customer.lib.data.cust.pos.PosCardType.VISA
import net.quamera.customer.mvvm.base.resolvers.ResourcesResolver

@Deprecated("Please use CreditCardUtils from payment module, functions from this object will be deleted")
object CreditCardUtils {

    /**
     * Number of dots in the hidden prefix and in the placeholder used when the last digits are
     * null.
     */
    private const val HIDDEN_CARD_NUMBER_DOTS_COUNT = 4

    /**
     * Fewer types have icons than have labels. Any other type, and null, falls back to the generic
     * card drawable.
     */
    fun getCardIcon(cardType: PosCardType?) = when (cardType) {
        AMEX -> R.drawable.payments_cards_amex
        DISCOVER -> R.drawable.payments_cards_discover
        MASTERCARD -> R.drawable.payments_cards_mastercard
        VISA -> R.drawable.payments_cards_visa
        MAESTRO -> R.drawable.payments_cards_maestro
        JCB -> R.drawable.payments_cards_jcb
        UNION_PAY -> R.drawable.payments_cards_union_pay
        DINERS -> R.drawable.payments_cards_diners_club
        else -> R.drawable.payments_card
    }

    /**
     * Returns null for null or unlisted types, so callers must handle a missing label.
     */
    fun getCardTypeTextResId(posCardType: PosCardType?) = when (posCardType) {
        AMEX -> R.string.poscardtype_amex
        DISCOVER -> R.string.poscardtype_discover
        MASTERCARD -> R.string.poscardtype_mastercard
        VISA -> R.string.poscardtype_visa
        MAESTRO -> R.string.poscardtype_maestro
        JCB -> R.string.poscardtype_jcb
        UNION_PAY -> R.string.poscardtype_unionpay
        DINERS -> R.string.poscardtype_diners
        INTER_PAYMENT -> R.string.poscardtype_inter_payment
        DANKORT -> R.string.poscardtype_dankort
        NSPK_MIR -> R.string.poscardtype_nspk_mir
        UATP -> R.string.poscardtype_uatp
        VERVE -> R.string.poscardtype_verve
        else -> null
    }

    /**
     * Month and year go through safeLet together. The year is cut to its last two characters (2027
     * gives "27") and joined to the padded month with the slash format before being put into the
     * "valid till" string.
     */
    fun getCardExpiryDateString(
        expiryMonth: Int?,
        expiryYear: Int?,
        resourcesResolver: ResourcesResolver,
    ) = safeLet(expiryMonth, expiryYear) { month, year ->
        (resourcesResolver.getString(R.string.payment_card_valid_till)).formatSafe(StringUtils.format2Values(
                StringUtils.padInt(month),
                year.toString().takeLast(2),
                StringUtils.Format2Values.SLASH
            )
        )
    }

    /**
     * The visible digits are not checked or trimmed. For example, "1234" becomes the four dots and
     * "1234" joined with the space format, and null becomes two groups of four dots.
     */
    fun formatCardNumber(lastDigits: String?): String {
        val hiddenDigits = "•".repeat(HIDDEN_CARD_NUMBER_DOTS_COUNT)
        val formattedLastDigits = lastDigits ?: "•".repeat(HIDDEN_CARD_NUMBER_DOTS_COUNT)
        return StringUtils.format2Values(hiddenDigits, formattedLastDigits, StringUtils.Format2Values.SPACE)
    }

    @JvmStatic
    fun getCardLastDigitsSafe(paymentMethodDetails: PaymentMethodDetails) =
        if (paymentMethodDetails.cardLastDigits.isNullOrEmpty()) {
            "*".repeat(4)
        } else {
            paymentMethodDetails.cardLastDigits
        }
}
