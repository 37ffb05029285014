/*
 * Runs a payment-method picker screen. On start it sorts the incoming methods by type priority and
 * turns them into row parameters for the UI. It then either keeps an active preselection or
 * finishes at once with the first row not marked inactive. Every exit goes through
 * finishWithResult with an ExitDataObject whose Result tells cancel, add-new-card and a chosen
 * method apart. An index reported by a row is resolved against the sorted paymentMethods list.
 */
package net.quamera.customer.mvvm.payments

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

import java.io.Serializable

import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.customer.mvvm.base.BaseViewModel
import net.quamera.customer.payments.logic.data.PaymentMethod
import net.quamera.customer.utils.NavigationUtils
import net.quamera.customer.views.compose.payments.PaymentMethodRowParams

class SelectPaymentMethodViewModel : BaseViewModel<SelectPaymentMethodViewModel.EntryDataObject>() {
    private var paymentMethods = listOf<PaymentMethod>()

    /**
     * Compose state, so assigning it in start makes the UI recompose with the built rows.
     */
    var paymentMethodsList by mutableStateOf(emptyList<PaymentMethodRowParams>())

    override fun backPressed() {
        finishWithResult(ExitDataObject(ExitDataObject.Result.Canceled))
    }

    override fun start(data: EntryDataObject) {
        // isActive() returns a nullable value, so a preselection whose status is false or null is
        // dropped and triggers the auto-pick below.
        val selectedPaymentMethod = data.selectedPaymentMethod?.takeIf { it.isActive() == true }
        // sortedBy is stable, so methods of equal priority keep their input order; for example
        // [Blik, Card, default Card] becomes [default Card, Card, Blik].
        paymentMethods = data.paymentMethods.sortedBy { paymentMethod ->
            when (paymentMethod) {
                is PaymentMethod.Card -> if (paymentMethod.paymentMethodDetails.default) {
                    DEFAULT_CARD_SORT_PRIORITY
                } else {
                    CARD_SORT_PRIORITY
                }

                is PaymentMethod.Blik -> BLIK_SORT_PRIORITY
                is PaymentMethod.GooglePay -> GPAY_SORT_PRIORITY
                is PaymentMethod.Klarna -> KLARNA_SORT_PRIORITY
                is PaymentMethod.CashApp -> CASH_APP_SORT_PRIORITY
            }
        }

        paymentMethodsList = PaymentMethodRowParams.createPaymentMethodList(
            paymentMethods = paymentMethods,
            selectedPaymentMethod = selectedPaymentMethod,
            resourcesResolver = resourcesResolver,
            onPaymentMethodSelected = { selectedPaymentMethodIndex ->
                onPaymentMethodSelected(selectedPaymentMethodIndex)
            }
        )

        // Without a valid preselection, pick the first method that is not marked inactive
        if (selectedPaymentMethod == null) {
            // A row with no status params counts as active. If every row is inactive or the list
            // is empty, the index is -1 and the screen stays open.
            val firstActivePaymentMethodIndex = paymentMethodsList.indexOfFirst {
                it.paymentMethodStatusParams?.isActive ?: true
            }
            onPaymentMethodSelected(firstActivePaymentMethodIndex)
        }
    }

    fun onAddPaymentMethodClicked() {
        finishWithResult(ExitDataObject(ExitDataObject.Result.AddNewCard))
    }

    private fun onPaymentMethodSelected(selectedPaymentMethodIndex: Int) {
        if (selectedPaymentMethodIndex != -1) {
            val selectedPaymentMethod: PaymentMethod? =
                paymentMethods.getOrNull(selectedPaymentMethodIndex)
            finishWithResult(ExitDataObject(ExitDataObject.Result.PaymentMethodSelected(selectedPaymentMethod)))
        }
    }

    companion object {
        private const val DEFAULT_CARD_SORT_PRIORITY = 0
        private const val CARD_SORT_PRIORITY = 1
        private const val BLIK_SORT_PRIORITY = 2
        private const val GPAY_SORT_PRIORITY = 3
        private const val KLARNA_SORT_PRIORITY = 4
        private const val CASH_APP_SORT_PRIORITY = 5
    }

    class EntryDataObject(
        val paymentMethods: List<PaymentMethod>,
        val selectedPaymentMethod: PaymentMethod?
    ) : BaseEntryDataObject(
        startParams = NavigationUtils.ActivityStartParams.SELECT_PAYMENT_METHOD
    ) {
    }

    class ExitDataObject(
        val result: Result,
    ) : BaseExitDataObject() {
        /**
         * Serializable so the result can travel with the exit data between screens.
         */
        sealed class Result : Serializable {
            data object AddNewCard : Result()
            data class PaymentMethodSelected(val selectedPaymentMethod: PaymentMethod?) : Result()
            data object Canceled : Result()
        }
    }
}
