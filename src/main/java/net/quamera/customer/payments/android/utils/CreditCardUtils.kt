/*
 * Maps card types to icon and name resources, and formats card text such as expiry dates, masked
 * numbers and last-digit placeholders. The functions keep no state and read only their arguments;
 * string resources come through the resolver that is passed in.
 */
package net.quamera.customer.payments.android.utils

import net.quamera.common.base.utils.StringUtils
import net.quamera.common.base.utils.safeLet
import net.quamera.customer.basic.R
import net.quamera.customer.basic.logic.resolvers.BasicResourcesResolver
import net.quamera.customer.lib.data.cust.pos.PaymentMethodDetails
import net.quamera.customer.payments.logic.networking.data.cards.PosCardType
import net.quamera.customer.payments.logic.networking.data.paymentoption.PaymentOptionDetails
import kotlin.text.takeLast

object CreditCardUtils {

    private const val HIDDEN_CARD_NUMBER_DOTS_COUNT = 4

    /**
     * Null and any type without its own icon, such as INTER_PAYMENT or VERVE, fall back to the
     * generic card drawable, even though getCardTypeTextResId still gives those types a name.
     */
    fun getCardIcon(cardType: PosCardType?): Int {
        return when (cardType) {
            PosCardType.AMEX -> R.drawable.payments_cards_amex
            PosCardType.DISCOVER -> R.drawable.payments_cards_discover
            PosCardType.MASTERCARD -> R.drawable.payments_cards_mastercard
            PosCardType.VISA -> R.drawable.payments_cards_visa
            PosCardType.MAESTRO -> R.drawable.payments_cards_maestro
            PosCardType.JCB -> R.drawable.payments_cards_jcb
            PosCardType.UNION_PAY -> R.drawable.payments_cards_union_pay
            PosCardType.DINERS -> R.drawable.payments_cards_diners_club
            else -> R.drawable.payments_card
        }
    }

    /**
     * Returns null rather than a default string for null and for unlisted types, so callers must
     * handle a missing name themselves.
     */
    fun getCardTypeTextResId(posCardType: PosCardType?): Int? = when (posCardType) {
        PosCardType.AMEX -> R.string.poscardtype_amex
        PosCardType.DISCOVER -> R.string.poscardtype_discover
        PosCardType.MASTERCARD -> R.string.poscardtype_mastercard
        PosCardType.VISA -> R.string.poscardtype_visa
        PosCardType.MAESTRO -> R.string.poscardtype_maestro
        PosCardType.JCB -> R.string.poscardtype_jcb
        PosCardType.UNION_PAY -> R.string.poscardtype_unionpay
        PosCardType.DINERS -> R.string.poscardtype_diners
        PosCardType.INTER_PAYMENT -> R.string.poscardtype_inter_payment
        PosCardType.DANKORT -> R.string.poscardtype_dankort
        PosCardType.NSPK_MIR -> R.string.poscardtype_nspk_mir
        PosCardType.UATP -> R.string.poscardtype_uatp
        PosCardType.VERVE -> R.string.poscardtype_verve
        else -> null
    }

    /**
     * The year is cut to its last two characters, so 2027 becomes "27". It is then joined to the
     * padded month with the SLASH format and inserted into the payment_card_valid_till pattern.
     * The block receives the month and year from safeLet as non-null Ints.
     */
    fun getCardExpiryDateString(expiryMonth: Int?, expiryYear: Int?, resourcesResolver: BasicResourcesResolver): String? {
        return safeLet(expiryMonth, expiryYear) { expiryMonth, expiryYear ->
            StringUtils.formatSafe(
                    format = resourcesResolver.getString(R.string.payment_card_valid_till),
                    StringUtils.format2Values(
                            value1 = StringUtils.padInt(expiryMonth),
                            value2 = expiryYear.toString().takeLast(2),
                            format = StringUtils.Format2Values.SLASH
                    )
            )
        }
    }

    /**
     * The first part is always four dots. When lastDigits is null, the second part is four more
     * dots; "1234" gives the dots and "1234" joined with the SPACE format. An empty string is kept
     * as it is, unlike in getCardLastDigitsSafe.
     */
    fun formatCardNumber(lastDigits: String?): String = StringUtils.format2Values(
            value1 = "•".repeat(n = HIDDEN_CARD_NUMBER_DOTS_COUNT),
            value2 = lastDigits ?: "•".repeat(n = HIDDEN_CARD_NUMBER_DOTS_COUNT),
            format = StringUtils.Format2Values.SPACE,
    )

    /**
     * API can return card details with null or empty last digits.
     * In such case we need to show placeholder - "****"
     */
    @JvmStatic
    fun getCardLastDigitsSafe(paymentMethodDetails: PaymentMethodDetails): String? {
        return when {
            // Because of isNullOrEmpty().not(), both null and "" fall through to the four-asterisk
            // placeholder.
            paymentMethodDetails.cardLastDigits.isNullOrEmpty().not() -> paymentMethodDetails.cardLastDigits
            else -> "*".repeat(n = 4)
        }
    }
    /**
     * This overload takes nullable PaymentOptionDetails and reads lastDigits, and a null details
     * object also yields the placeholder.
     */
    @JvmStatic
    fun getCardLastDigitsSafe(paymentMethodDetails: PaymentOptionDetails?): String? {
        return when {
            // The !! cannot throw here: a null details object makes the safe call yield null,
            // which isNullOrEmpty treats as empty and sends to the else branch.
            paymentMethodDetails?.lastDigits.isNullOrEmpty().not() -> paymentMethodDetails!!.lastDigits
            else -> "*".repeat(n = 4)
        }
    }
}
