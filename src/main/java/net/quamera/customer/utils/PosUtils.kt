/*
 * Stateless helpers for a point-of-sale checkout. They filter and order the tip options, map
 * Stripe payment records into the shared PaymentMethodDetails form, and pick default cards or
 * methods from lists. Each result depends only on the arguments, except the navigation helper,
 * which hands an entry object to the given view model.
 */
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
import net.quamera.customer.mvvm.base.BaseViewModel
import net.quamera.customer.mvvm.payments.NewCreditCardViewModel
import net.quamera.customer.mvvm.stripe.StripeAddCardViewModel
import java.io.Serializable

object PosUtils {

    /**
     * Builds the tip options to display, and disabled tips are dropped on every path. For example,
     * if 5.0 is already paid and selected, and the enabled tips are 5.0 and 10.0, the result is a
     * forced BY_HAND 5.0 entry marked selected and tagged with paidLabel, followed by 10.0.
     */
    @JvmStatic
    fun getAvailableTips(
        tips: List<PosPaymentTip>,
        selectedTip: PosPaymentTip?,
        paidLabel: String?,
    ): List<PosPaymentTip> {
        val availableTips = mutableListOf<PosPaymentTip>()
        // The elvis branch below runs only when selectedTip is null or has no
        // alreadyPaidUnformatted, because the let block itself yields a non-null value.
        selectedTip?.alreadyPaidUnformatted?.let { alreadyPaidUnformatted ->
            if (alreadyPaidUnformatted.isMoreThanZero()) {
                // Already paid tip goes first, followed by the enabled tips with a different amount
                availableTips += PosPaymentTip(
                    amountUnformatted = alreadyPaidUnformatted,
                    selected = DoubleUtils.areDoublesEqual(
                        one = alreadyPaidUnformatted,
                        two = selectedTip?.amountUnformatted,
                    ),
                    alreadyPaid = selectedTip?.alreadyPaid,
                    tagText = paidLabel,
                    type = PosTipType.BY_HAND,
                    alreadyPaidUnformatted = alreadyPaidUnformatted,
                    isForcedTip = true,
                )
                // Enabled tips equal to the already-paid amount are skipped, so the paid amount is
                // not offered twice next to its forced entry.
                availableTips += tips
                    .filter { tip ->
                        !tip.disabled &&
                            !DoubleUtils.areDoublesEqual(
                                one = alreadyPaidUnformatted,
                                two = tip.amountUnformatted,
                            )
                    }
            } else {
                // An already-paid amount that fails isMoreThanZero counts as nothing paid, so no
                // paid entry is added and only the enabled tips remain.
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
     * The provider is always STRIPE and the Stripe id becomes tokenizedPmId. When details is null,
     * every card field is null while default and internalStatus are still copied.
     */
    fun StripePaymentMethod.getAsPaymentMethodDetails(): PaymentMethodDetails =
        PaymentMethodDetails(
            default = default,
            cardLastDigits = details?.lastDigits,
            internalStatus = internalStatus,
            cardType = details?.brand,
            cardholderName = details?.cardholderName,
            expiryMonth = details?.expiryMonth,
            expiryYear = details?.expiryYear,
            provider = PaymentProvider.STRIPE,
            tokenizedPmId = id,
        )

    /**
     * Uses a three-step fallback. First it looks for the promoted type: BLIK picks the first Blik
     * and GOOGLE_PAY picks the first GooglePay, while any other value, including null, picks the
     * first default card. It then falls back to the first default card, and then to the first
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
        } ?: find { paymentMethod ->
            paymentMethod is PaymentMethod.Card && paymentMethod.paymentMethodDetails?.default == true
        } ?: firstOrNull()

    /**
     * Stripe opens the Stripe add-card screen; any other provider opens the new credit card form.
     */
    @JvmStatic
    fun navigateToAddCardViewModel(
        viewModel: BaseViewModel<*>,
        isStripe: Boolean,
        eventProperties: Map<String, Serializable>? = null,
        wayOfAdding: String? = null,
    ) {
        // Only the non-Stripe form receives eventProperties, while both entry objects receive
        // wayOfAdding.
        viewModel.navigateTo(
            if (isStripe) {
                StripeAddCardViewModel.EntryDataObject(wayOfAdding = wayOfAdding)
            } else {
                NewCreditCardViewModel.EntryDataObject(eventProperties = eventProperties, wayOfAdding = wayOfAdding)
            }
        )
    }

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
