/*
 * Fills the view model's payment state once Google Pay availability is known. It sets the method
 * list first, then the default selection, then the Blik field visibility toggle, and finally runs
 * the optional callback.
 */
package net.quamera.customer.mvvm.giftcards

import net.quamera.customer.lib.connection.response.cust.pos.PaymentMethodsResponse
import net.quamera.customer.lib.data.cust.pos.PaymentMethodDetails
import net.quamera.customer.lib.data.cust.pos.PaymentProvider
import net.quamera.customer.payments.logic.data.PaymentMethod

// Builds the list of available payment methods (Stripe cards, Google Pay, Blik) once Google Pay availability is known
internal class PaymentMethodsLoadedCallback(
    private val viewModel: GiftCardPurchaseViewModel,
    private val response: PaymentMethodsResponse,
    private val callback: (() -> Unit)?,
    private val paymentMethodsFromApi: List<PaymentMethodDetails>
) : (Boolean) -> Unit {

    override fun invoke(isGooglePayAvailable: Boolean) {
        viewModel.paymentMethods.value = mutableListOf<PaymentMethod>().apply {
            // Only Stripe entries become cards; the list keeps cards first, then Google Pay, then
            // Blik.
            paymentMethodsFromApi.filter { it.provider == PaymentProvider.STRIPE }.map { PaymentMethod.Card(it) }.let { addAll(it) }
            if (isGooglePayAvailable) add(PaymentMethod.GooglePay)
            // A null anywhere in this chain, or an entry that is not a Quamera gift card, leaves
            // Blik out.
            if (viewModel.entryDataObject.asQuameraGiftCard()?.quameraGiftCardsConfig?.externalPartners?.blik == true) {
                add(PaymentMethod.Blik)
            }
        }.toList()
        // Reads the list assigned just above, so it must follow that assignment; the prepayment
        // promotion may be null.
        viewModel.selectedPaymentMethod.value = PaymentMethod.Blik.getDefaultSelectedPaymentMethod(
            viewModel.paymentMethods.value,
            response.promotedPaymentMethods?.prepayment
        )
        viewModel.toggleBlikTextFieldVisibility()
        // Invoked last, so the caller sees the list and selection already set.
        callback?.invoke()
    }
}
