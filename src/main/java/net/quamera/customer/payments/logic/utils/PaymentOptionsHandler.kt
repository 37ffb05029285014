/*
 * Loads the payment options a customer can use, keeps one of them selected, and turns that
 * selection into button, list-row and payment-method parameters for the screen and the payment
 * request. requestPaymentOptions should run first: it checks Google Pay readiness once, fetches
 * the options through the view model, drops entries without a type (and Google Pay when it is not
 * ready), then selects the default entry or else the first one. The other methods read
 * paymentOptions and selectedPaymentOption. The selection can change through the public setter or
 * through the option-list callback.
 */
package net.quamera.customer.payments.logic.utils

import com.google.android.gms.wallet.PaymentsClient
import kotlin.coroutines.resume
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.customer.basic.logic.resolvers.BasicResourcesResolver
import net.quamera.customer.basic.logic.viewmodels.BasicViewModel
import net.quamera.customer.payments.android.utils.GooglePayUtils
import net.quamera.customer.payments.android.views.PaymentMethodItemParams
import net.quamera.customer.payments.android.views.PaymentOptionRowParams
import net.quamera.customer.payments.logic.networking.data.paymentoption.PaymentOption
import net.quamera.customer.payments.logic.networking.data.paymentoption.PaymentOptionType
import net.quamera.customer.payments.logic.networking.request.PaymentOptionsRequest
import net.quamera.customer.payments.networking.data.makingpayment.PaymentMethod

class PaymentOptionsHandler(val viewModel: BasicViewModel<*, *, *, *, *, *, *, *, *, *>) {

    /**
     * Null means not yet checked. After the first request it holds the result, so later requests
     * reuse it even if they pass a different client.
     */
    private var googlePayAvailable: Boolean? = null

    var selectedPaymentOption: PaymentOption? = null

    var paymentOptions: List<PaymentOption> = emptyList()
        private set

    val selectedPaymentOptionType: PaymentOptionType? get() = selectedPaymentOption?.type

    /**
     * Gives -1 when nothing is selected or the selection is not equal to any element of the
     * current list.
     */
    val selectedPaymentOptionIndex: Int get() = paymentOptions.indexOf(selectedPaymentOption)

    suspend fun requestPaymentOptions(
        paymentSource: String,
        googlePaymentsClient: PaymentsClient?,
        businessId: Int? = null
    ): Result<Unit> {
        // Google Pay availability is checked only once per handler
        if (googlePayAvailable == null) {
            googlePayAvailable = checkIfGooglePayIsAvailable(googlePaymentsClient)
        }
        // Suspends until resolve calls one of its callbacks. Cancelling the coroutine also cancels
        // the network call.
        return suspendCancellableCoroutine<Result<Unit>> {
            val call =
                viewModel.getRequestEndpoint(PaymentOptionsRequest::class.java)
                    .getPaymentOptions(paymentSource, businessId = businessId)

            it.invokeOnCancellation {
                call.cancel()
            }
            // The filter keeps an option only if it has a type, and keeps GOOGLE_PAY only when the
            // readiness check returned true. For example, [CARD, GOOGLE_PAY, untyped] with Google
            // Pay not ready becomes [CARD]. The selection prefers the first option whose data is
            // marked default, then the first option, and is null for a missing or empty list.
            viewModel.resolve(call, callback = { resolvedData ->
                paymentOptions = resolvedData.paymentOptions?.filter { paymentOption ->
                    paymentOption.type != null && (paymentOption.type != PaymentOptionType.GOOGLE_PAY || googlePayAvailable == true)
                } ?: emptyList()

                selectedPaymentOption =
                    paymentOptions.find { paymentOption -> paymentOption.data?.default == true }
                        ?: paymentOptions.firstOrNull()

                if (it.isActive) {
                    // The isActive check keeps a cancelled coroutine from being resumed.
                    it.resume(Result.success(Unit))
                }
            }, errorCallback = { failedData ->
                if (it.isActive) {
                    // A failure that carries no exception is reported with a generic one, so the
                    // Result always holds a throwable.
                    it.resume(Result.failure(failedData.exception ?: Exception("Unknown Exception")))
                }
            })
        }
    }

    /**
     * The button style follows the selected type. No selection, or any type other than Google Pay
     * or BLIK, gets the primary button. The Google Pay button does not use actionButtonText.
     */
    fun getPaymentButtonParams(actionButtonText: String, onConfirmButtonClicked: () -> Unit) =
        when (selectedPaymentOption?.type) {
            PaymentOptionType.GOOGLE_PAY -> ActionButtonParams.createGooglePay(ActionButtonParams.GooglePayTheme.DARK) {
                onConfirmButtonClicked.invoke()
            }
            PaymentOptionType.BLIK -> ActionButtonParams.createBrandButton(
                ActionButtonParams.BrandTheme.BLIK_BLACK,
                text = actionButtonText,
            ) {
                onConfirmButtonClicked.invoke()
            }
            else -> ActionButtonParams.createPrimary(
                text = actionButtonText,
                color = ActionButtonParams.PrimaryColor.Sea
            ) {
                onConfirmButtonClicked.invoke()
            }
        }


    /**
     * Gives null when nothing is selected. The bottom separator is hidden only for BLIK.
     */
    fun createPaymentMethodItem(
        onMethodClicked: () -> Unit,
        resourcesResolver: BasicResourcesResolver
    ) = selectedPaymentOption?.let {
        PaymentMethodItemParams.create(
            showTopSeparator = false,
            showBottomSeparator = selectedPaymentOption?.type != PaymentOptionType.BLIK,
            selectedPaymentMethod = it,
            resourcesResolver = resourcesResolver,
            onMethodClick = onMethodClicked
        )
    }

    /**
     * True when any loaded option is a card, whichever option is selected.
     */
    fun cardOnFile() =
        paymentOptions.any { paymentOption -> paymentOption.type == PaymentOptionType.CARD }

    fun isBlikSelected() =
        selectedPaymentOption?.type == PaymentOptionType.BLIK

    fun noPaymentOptionSelected() =
        selectedPaymentOption == null

    fun isCardSelected() =
        selectedPaymentOption?.type == PaymentOptionType.CARD

    fun isGooglePaySelected() =
        selectedPaymentOption?.type == PaymentOptionType.GOOGLE_PAY

    /**
     * False when nothing is selected, because a null result does not equal false.
     */
    fun isCurrentPaymentMethodDisabled() =
        selectedPaymentOption?.isActive == false

    /**
     * Gives null when there is no selection, when a card has no id, when Google Pay or BLIK has no
     * token, and for a gift card. The token is used only for Google Pay and BLIK.
     */
    fun getSelectedPaymentMethod(
        token: String? = null
    ) = selectedPaymentOptionType?.let {
        when (it) {
            PaymentOptionType.CARD ->
                selectedPaymentOption?.data?.id?.let { cardId ->
                    PaymentMethod.createForCard(cardId)
                }
            PaymentOptionType.GOOGLE_PAY,
            PaymentOptionType.BLIK ->
                token?.let { tokenData ->
                    PaymentMethod.createForExternalPaymentMethod(
                        it,
                        tokenData
                    )
                }
            PaymentOptionType.QUAMERA_GIFT_CARD ->
                null
            PaymentOptionType.KLARNA ->
                PaymentMethod(type = it)
        }
    }

    /**
     * Gift card and no selection both give null.
     */
    fun getPaymentMethodAnalyticsName() = when (selectedPaymentOptionType) {
        PaymentOptionType.CARD ->
            "payment_card"
        PaymentOptionType.GOOGLE_PAY ->
            "Google_Pay"
        PaymentOptionType.BLIK ->
            "BLIK"
        PaymentOptionType.KLARNA ->
            "Klarna"
        PaymentOptionType.QUAMERA_GIFT_CARD ->
            null
        else -> null
    }

    /**
     * The row callback replaces the selection by index. An index outside the list clears the
     * selection to null, and the action still runs afterwards.
     */
    internal fun createOptionsList(onPaymentOptionsSelectedAction: () -> Unit) =
        PaymentOptionRowParams.createPaymentMethodList(
            paymentOptions = paymentOptions,
            selectedPaymentOptionIndex = paymentOptions.indexOf(selectedPaymentOption)
        ) { newIndex ->
            selectedPaymentOption = paymentOptions.getOrNull(newIndex)
            onPaymentOptionsSelectedAction.invoke()
        }

    /**
     * Gives false when there is no client or when the listener has not answered within five
     * seconds; otherwise it gives the listener's answer. On timeout the suspension is cancelled,
     * so a late listener call fails the isActive check and is ignored.
     */
    private suspend fun checkIfGooglePayIsAvailable(googlePayPaymentsClient: PaymentsClient?): Boolean {
        return googlePayPaymentsClient?.let {
            withTimeoutOrNull(GOOGLE_PAY_INIT_TIMEOUT) {
                suspendCancellableCoroutine<Boolean> { continuation ->
                    GooglePayUtils.isReadyToPay(
                        googlePayPaymentsClient,
                        object : GooglePayUtils.GooglePayListener {
                            override fun isReadyToPay(isReadyToPay: Boolean) {
                                if (continuation.isActive) {
                                    continuation.resume(isReadyToPay)
                                }
                            }
                        })
                }
            } ?: false
        } ?: false
    }

    companion object {
        private val GOOGLE_PAY_INIT_TIMEOUT = 5.seconds
    }
}
