/*
 * Builds one fixed mock card record for either payment provider. Both variants share the VISA
 * type, holder name, expiry and zip code, so only the last digits and the provider differ. The
 * formatted last-digit strings are public alongside the record.
 */
package net.quamera.customer.mvvm.base.mocks.bookingpayment

import net.quamera.common.base.utils.StringUtils
import net.quamera.customer.lib.data.cust.pos.PaymentMethodDetails
import net.quamera.customer.lib.data.cust.pos.PaymentProvider
import net.quamera.customer.lib.data.cust.pos.PosCardType

object MockedPaymentCardDetailsHelper {

    private const val STRIPE_CARD_LAST_DIGITS = "5678"
    private const val ADYEN_CARD_LAST_DIGITS = "1234"
    /**
     * The pattern is four bullet characters, a space and %s, which is filled through StringUtils.e
     * with the private last-digit constant.
     */
    val ADYEN_CARD_LAST_DIGITS_FORMATTED = StringUtils.e("${"\u2022".repeat(4)} %s", ADYEN_CARD_LAST_DIGITS)
    val STRIPE_CARD_LAST_DIGITS_FORMATTED = StringUtils.e("${"\u2022".repeat(4)} %s", STRIPE_CARD_LAST_DIGITS)

    const val CARD_EXPIRY_MONTH = 1
    const val CARD_EXPIRY_YEAR = 2023
    private const val CARD_HOLDER_NAME = "card holder name"
    const val GOOGLE_PAY = "poscardtype_google_pay"
    private const val ZIP_CODE = "zip code"
    val cardType = PosCardType.VISA

    /**
     * The single isStripe flag selects both the last digits and the provider, so the two always
     * match. isDefault goes in as the first positional constructor argument and defaults to false.
     */
    fun getPaymentCardDetails(isStripe: Boolean, isDefault: Boolean = false) =
        PaymentMethodDetails(
            isDefault,
            if (isStripe) STRIPE_CARD_LAST_DIGITS else ADYEN_CARD_LAST_DIGITS,
            cardType = cardType,
            cardholderName = CARD_HOLDER_NAME,
            cardExpirationMonth = CARD_EXPIRY_MONTH,
            cardExpirationYear = CARD_EXPIRY_YEAR,
            zipCode = ZIP_CODE,
            provider = if (isStripe) PaymentProvider.STRIPE else PaymentProvider.ADYEN,

        )

}
