package net.quamera.customer.payments.logic.viewmodels.paymentoptions

import net.quamera.customer.payments.android.resolvers.Resolvers
import net.quamera.customer.payments.android.views.PaymentOptionRowParams
import net.quamera.customer.payments.logic.navigation.paymentoptions.SelectPaymentOptionEntryDataObject
import net.quamera.customer.payments.logic.navigation.paymentoptions.SelectPaymentOptionExitDataObject
import net.quamera.customer.payments.logic.viewmodels.BaseViewModel

/**
 * ViewModel handling logic related to the Select Payment Option screen.
 */
class SelectPaymentOptionViewModel(
    val data: SelectPaymentOptionEntryDataObject,
    resolvers: Resolvers
) : BaseViewModel<SelectPaymentOptionEntryDataObject>(resolvers) {
    /**
     * Built once when the view model is created. Selecting a row calls onPaymentMethodSelected
     * with an index into data.paymentOptions.
     */
    val paymentOptionsList: List<PaymentOptionRowParams> = PaymentOptionRowParams.createPaymentMethodList(
        paymentOptions = data.paymentOptions,
        selectedPaymentOptionIndex = data.selectedPaymentMethodIndex,
        onPaymentOptionSelected = ::onPaymentMethodSelected
    )

    /**
     * Back still finishes with a result, so the caller always gets Canceled rather than nothing.
     */
    override fun backPressed() {
        finishWithResult(
            SelectPaymentOptionExitDataObject(result = SelectPaymentOptionExitDataObject.Result.Canceled)
        )
    }

    /**
     * Handler function that is supposed to be launched when add payment method button is clicked.
     */
    fun onAddPaymentMethodClicked() {
        finishWithResult(
            SelectPaymentOptionExitDataObject(result = SelectPaymentOptionExitDataObject.Result.AddNewCard)
        )
    }

    /**
     * Handler function that is called when new payment method is selected by user.
     *
     * @param selectedPaymentMethodIndex Index of payment method selected by user.
     */
    internal fun onPaymentMethodSelected(selectedPaymentMethodIndex: Int) {
        // An index outside data.paymentOptions is ignored: no result is sent and the screen stays
        // open. Only a valid index finishes with PaymentMethodSelected.
        data.paymentOptions.getOrNull(index = selectedPaymentMethodIndex)?.let { selectedPayMethod ->
            finishWithResult(
                SelectPaymentOptionExitDataObject(
                    result = SelectPaymentOptionExitDataObject.Result.PaymentMethodSelected(
                        selectedPayMethod
                    )
                )
            )
        }
    }
}
