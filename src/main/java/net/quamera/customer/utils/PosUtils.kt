package net.quamera.customer.utils

import kotlin.jvm.JvmStatic

import net.quamera.common.base.utils.isMoreThanZero
import net.quamera.customer.data.PaymentMethod
import net.quamera.customer.lib.data.config.Config
import net.quamera.customer.lib.connection.response.cust.pos.PromotedPaymentMethod
import net.quamera.customer.lib.data.cust.pos.PaymentMethodDetails
import net.quamera.customer.lib.data.cust.pos.PaymentProvider
import net.quamera.customer.lib.data.cust.pos.PosPaymentTip
import net.quamera.customer.lib.data.cust.pos.PosTipType
import net.quamera.customer.lib.data.cust.stripe.StripePaymentMethod
import net.quamera.customer.lib.utils.DoubleUtils

/**
 * Tip lists for the payment screen and mappings for payment methods.
 */
object PosUtils {

    @JvmStatic
    fun getAvailableTips(
        tips: List<PosPaymentTip>,
        selectedTip: PosPaymentTip?,
        paidLabel: String?,
    ): List<PosPaymentTip> {
        val availableTips = mutableListOf<PosPaymentTip>()
        // The fallback after ?: runs only when there is no selected tip or it has no paid amount.
        // The if/else inside returns Unit, which is non-null.
        selectedTip?.alreadyPaidUnformatted?.let { alreadyPaidUnformatted ->
            if (isMoreThanZero(alreadyPaidUnformatted)) {
                // Already paid tip goes first, followed by the enabled tips with a different amount
                availableTips += PosPaymentTip(
                    amountUnformatted = alreadyPaidUnformatted,
                    selected = DoubleUtils.areDoublesEqual(
                        d1 = alreadyPaidUnformatted,
                        d2 = selectedTip?.amountUnformatted,
                    ),
                    alreadyPaid = selectedTip?.alreadyPaid,
                    tagText = paidLabel,
                    type = PosTipType.BY_HAND,
                    alreadyPaidUnformatted = selectedTip?.amountUnformatted,
                    isForcedTip = true,
                )
                // Drops presets equal to the paid amount, so with 10.0 paid, a 10.0 preset is not
                // listed twice.
                availableTips += tips
                    .filter { tip ->
                        !tip.disabled &&
                            !DoubleUtils.areDoublesEqual(
                                d1 = alreadyPaidUnformatted,
                                d2 = tip.amountUnformatted,
                            )
                    }
            } else {
                availableTips += tips.filter { tip ->
                    !tip.disabled
                }
            }
        } ?: let {
            availableTips += tips.filter { tip ->
                !tip.disabled
            }
        }
        return availableTips
    }

    /**
     * Any Stripe method mapped here is treated as saved.
     */
    fun StripePaymentMethod.getAsPaymentMethodDetails(): PaymentMethodDetails =
        PaymentMethodDetails(
            default = default,
            lastDigits = details?.lastDigits,
            status = internalStatus,
            brand = details?.brand,
            cardHolder = details?.cardholderName,
            expirationMonth = details?.expiryMonth,
            expirationYear = details?.expiryYear,
            isSaved = true,
            paymentProvider = PaymentProvider.STRIPE,
            paymentMethodId = id,
        )

    /**
     * A promoted BLIK or Google Pay entry wins. Otherwise the default card wins, then the first
     * item. An empty list gives null.
     */
    fun List<PaymentMethod>.getDefaultSelectedPaymentMethod(
        promotedPaymentMethod: PromotedPaymentMethod?,
    ): PaymentMethod? =
        find { paymentMethod ->
            when (promotedPaymentMethod) {
                PromotedPaymentMethod.BLIK -> paymentMethod is PaymentMethod.Blik
                PromotedPaymentMethod.GOOGLE_PAY -> paymentMethod is PaymentMethod.GooglePay
                else -> paymentMethod is PaymentMethod.Card && paymentMethod.paymentMethodDetails?.default == true
            }
        } ?: firstOrNull()

    /**
     * The provider's card marked as default, or null.
     */
    @JvmStatic
    fun getDefaultCardForProviderFromPaymentMethodsDetails(
        paymentMethods: List<PaymentMethodDetails>?,
        paymentProvider: PaymentProvider?,
    ): PaymentMethodDetails? = paymentMethods?.firstOrNull { it.provider == paymentProvider && it.default }

    /**
     * A card without a zip code needs one, unless the country's config says it has no zip codes.
     */
    @JvmStatic
    fun shouldAskForCardZipCode(card: PaymentMethodDetails?, config: Config?): Boolean =
        card != null && card.zipCode.isNullOrEmpty() && config?.countryConfig?.noZipCodes != true
}
