/*
 * Drives a screen where the user picks a payment option and pays a transaction total, returning
 * the chosen payment method in a PayWithMethodExitDataObject. On creation it loads options through
 * PaymentOptionsHandler, builds the pay button and starts Nethone profiling; the options list and
 * the button are state flows that the handler's selection callback refreshes. Paying is routed by
 * the selected type: a card finishes directly, BLIK opens an input sheet whose result comes back
 * through beBackWithData, and Google Pay opens a payment sheet whose result comes back through
 * legacyBeBackWithData. Each of these paths ends in finishWithPaymentMethod, which finishes
 * profiling and attaches its session id to the result.
 */
package net.quamera.customer.payments.logic.viewmodels.transactionhandling

import androidx.lifecycle.viewModelScope
import com.google.android.gms.wallet.PaymentsClient
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.customer.basic.R
import net.quamera.customer.basic.logic.navigation.InputSheetEntryDataObject
import net.quamera.customer.basic.logic.navigation.InputSheetExitDataObject
import net.quamera.customer.basic.logic.navigation.dialogs.hint.HintDialogEntryDataObject
import net.quamera.customer.basic.logic.resolvers.BasicLegacyResultResolver
import net.quamera.customer.payments.android.resolvers.Resolvers
import net.quamera.customer.payments.android.utils.GooglePayUtils
import net.quamera.customer.payments.android.views.PaymentOptionRowParams
import net.quamera.customer.payments.logic.navigation.addcard.AddCardEntryDataObject
import net.quamera.customer.payments.logic.navigation.addcard.AddCardExitDataObject
import net.quamera.customer.payments.logic.navigation.transactionhandling.PayWithMethodEntryDataObject
import net.quamera.customer.payments.logic.navigation.transactionhandling.PayWithMethodExitDataObject
import net.quamera.customer.payments.logic.networking.data.paymentoption.ExternalPaymentMethod
import net.quamera.customer.payments.logic.networking.data.paymentoption.PaymentOptionType
import net.quamera.customer.payments.logic.utils.PaymentOptionsHandler
import net.quamera.customer.payments.logic.viewmodels.BaseViewModel
import net.quamera.customer.payments.networking.data.makingpayment.PaymentMethod
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject

class PayWithMethodViewModel(
    private val data: PayWithMethodEntryDataObject,
    resolvers: Resolvers,
) : BaseViewModel<PayWithMethodEntryDataObject>(resolvers) {

    // Payment clients
    private val googlePaymentsClient: PaymentsClient? = utilsResolver.googlePayUtilsGetPaymentsClient(cacheResolver)

    // Helpers
    private val paymentOptionsHandler = PaymentOptionsHandler(this)

    // States
    val total = cacheResolver.currency?.parseDouble(data.transactionValue) ?: ""
    /**
     * Starts empty and is filled by updatePaymentOptionsList only after the options request
     * succeeds.
     */
    val paymentOptionsParams = MutableStateFlow(listOf<PaymentOptionRowParams>())
    /**
     * Filled in init, then recomputed by the handler's selection callback; the handler decides its
     * content from the current selection.
     */
    val payButtonParams = MutableStateFlow<ActionButtonParams?>(null)


    /**
     * Profiling started here is finished in finishWithPaymentMethod, or cancelled on back press or
     * when loading the options fails.
     */
    init {
        requestPaymentOptions()
        updatePayButton()
        externalToolsResolver.startNethoneProfiling()
    }


    /* BACK */

    override fun beBackWithData(data: CommonExitDataObject) {
        // A card result with cardAdded reloads the options so the new card can be listed. A
        // non-empty input sheet value is used as the BLIK code, while a null or empty value leaves
        // the screen open.
        when (data) {
            is AddCardExitDataObject -> if (data.cardAdded) {
                requestPaymentOptions()
            }
            is InputSheetExitDataObject -> data.value?.let { value ->
                StringUtils.letNotEmpty(value) { blikCode ->
                    finishWithPaymentMethod(
                        PaymentMethod.createForExternalPaymentMethod(
                            type = PaymentOptionType.BLIK,
                            token = blikCode,
                        )
                    )
                }
            }
        }
    }

    override fun legacyBeBackWithData(
        requestCode: Int,
        resultCode: Int,
        result: Any?,
        legacyResultResolver: BasicLegacyResultResolver,
    ) {
        // Any request code other than 71 is ignored.
        when (requestCode) {
            // Google Pay payment sheet result
            71 -> {
                // The lambda receives the ExternalPaymentMethod parsed from the sheet result; a
                // null token is sent on as an empty string.
                GooglePayUtils.handleGooglePayResult(
                    resultCode = resultCode,
                    result = result,
                    externalToolsResolver = externalToolsResolver,
                ) { googlePay: ExternalPaymentMethod ->
                    finishWithPaymentMethod(
                        PaymentMethod.createForExternalPaymentMethod(
                            type = PaymentOptionType.GOOGLE_PAY,
                            token = googlePay.token ?: "",
                        )
                    )
                }
            }
        }
    }

    override fun backPressed() {
        externalToolsResolver.cancelNethoneProfiling()
        // A null payment method tells the caller that nothing was paid.
        finishWithResult(PayWithMethodExitDataObject(null))
    }


    /* CALLBACKS */

    fun onAddPaymentMethodClicked() {
        // The result comes back through beBackWithData, where a cardAdded result triggers a
        // reload.
        navigateTo(AddCardEntryDataObject(wayOfAdding = "prepayment"))
    }

    fun onRefundPolicyClicked() {
        // A null or empty policy falls back to the default text; a whitespace-only policy is shown
        // as it is.
        navigateTo(
            HintDialogEntryDataObject(
                title = getString(R.string.cancellation_policy),
                hint = data.cancellationPolicy?.takeUnless { it.isEmpty() }
                    ?: getString(R.string.booking_deposit_cancellation_policy_empty),
            )
        )
    }

    fun onPayClicked() {
        // With no selection, or with any other type, the else branch does nothing.
        when (paymentOptionsHandler.selectedPaymentOptionType) {
            PaymentOptionType.CARD -> {
                // If the handler returns no method for the selected card, the tap does nothing.
                paymentOptionsHandler.getSelectedPaymentMethod()?.also { paymentMethod ->
                    finishWithPaymentMethod(paymentMethod)
                }
            }
            PaymentOptionType.BLIK -> {
                navigateTo(
                    InputSheetEntryDataObject(
                        title = getString(R.string.enter_blik_code),
                        label = getString(R.string.blik_code),
                        buttonText = getString(R.string.booking_pay_to_confirm),
                        type = InputSheetEntryDataObject.Type.BLIK,
                    )
                )
            }
            // The config may be null and is passed on as it is; a null request or a null payments
            // client ends the tap silently. The task from loadPaymentData goes to the resolver to
            // show the sheet, and its result returns with request code 71.
            PaymentOptionType.GOOGLE_PAY -> cacheResolver.getConfig().also {
                GooglePayUtils.createPaymentDataRequest(
                    it,
                    data.transactionValue,
                    it?.stripePublicKey,
                )?.also { paymentDataRequest ->
                    googlePaymentsClient?.loadPaymentData(paymentDataRequest)?.also { task ->
                        externalToolsResolver.googlePayInitializeSheet(task)
                    }
                }
            }
            else -> {}
        }
    }


    /* HELPERS */

    private fun requestPaymentOptions() {
        // The request runs in a coroutine. On success the rows are rebuilt; on failure profiling
        // is cancelled and the screen closes with no method, the same as a back press.
        viewModelScope.launch {
            paymentOptionsHandler.requestPaymentOptions(
                paymentSource = data.paymentSource,
                googlePaymentsClient = googlePaymentsClient,
                businessId = data.businessId,
            ).also { result ->
                if (result.isSuccess) {
                    updatePaymentOptionsList()
                }
                if (result.isFailure) {
                    externalToolsResolver.cancelNethoneProfiling()
                    finishWithResult(PayWithMethodExitDataObject(null))
                }
            }
        }
    }

    private fun updatePaymentOptionsList() {
        // When the handler fires this callback, the rows and the pay button are rebuilt so both
        // reflect the new selection.
        paymentOptionsParams.value = paymentOptionsHandler.createOptionsList {
            updatePaymentOptionsList()
            updatePayButton()
        }
    }

    private fun updatePayButton() {
        // The label is the pay text and the total joined by a space, for example the pay text
        // followed by " 12.50". The total is an empty string when no currency is cached.
        payButtonParams.value = paymentOptionsHandler.getPaymentButtonParams(
            actionButtonText = StringUtils.format2Values(
                getString(R.string.pos_transaction_pay),
                total,
                StringUtils.Format2Values.SPACE,
            ),
            onConfirmButtonClicked = ::onPayClicked,
        )
    }

    private fun finishWithPaymentMethod(paymentMethod: PaymentMethod) {
        viewModelScope.launch {
            // The progress dialog stays up while profiling finishes, because the result needs the
            // profiling session id.
            showProgressDialog.postValue(true)
            val profilingSessionId = try {
                externalToolsResolver.finishNethoneProfiling()
            } catch (throwable: Throwable) {
                // The dialog is hidden before the error is rethrown, so a failure does not leave
                // it on screen.
                showProgressDialog.postValue(false)
                throw throwable
            }
            showProgressDialog.postValue(false)
            finishWithResult(
                PayWithMethodExitDataObject(
                    nethoneAttemptReference = profilingSessionId,
                    paymentMethod = paymentMethod,
                )
            )
        }
    }

}
