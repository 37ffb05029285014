/*
 * Turns the payment methods passed in at start into a sorted list of row descriptors for a Compose
 * screen, then closes the screen with one of three results. start sorts the methods by kind and
 * builds paymentMethodsList in that same order, so the index a row's click callback captures
 * resolves to the matching PaymentMethod. When no active preselection is supplied, start
 * immediately finishes with the first selectable row. Back and add-card actions finish with
 * Canceled and AddNewCard.
 */
package net.quamera.customer.mvvm.bookingpayment

import androidx.annotation.DrawableRes
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import java.io.Serializable
import net.quamera.customer.R
import net.quamera.customer.data.PaymentMethod
import net.quamera.customer.mvvm.base.BaseViewModel
import net.quamera.customer.utils.CreditCardUtils
import net.quamera.customer.utils.NavigationUtils
import net.quamera.customer.views.compose.bookingpayment.PaymentMethodStatusParams
import net.quamera.common.ui.textindicators.BadgeParams
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject

class SelectPaymentMethodViewModel : BaseViewModel<SelectPaymentMethodViewModel.EntryDataObject>() {

    /**
     * Must stay in the same order as paymentMethodsList, because row callbacks look methods up
     * here by index.
     */
    private var paymentMethods: List<PaymentMethod> = emptyList()
    /**
     * Compose state read by the screen and replaced as a whole in start.
     */
    var paymentMethodsList by mutableStateOf<List<PaymentMethodSelectionParams>>(emptyList())

    /**
     * An index of -1 comes from indexOfFirst finding no selectable row; it is skipped, so the
     * screen stays open. Any other index outside the list still finishes, with a null
     * selectedPaymentMethod, because of getOrNull.
     */
    private fun onPaymentMethodSelected(selectedPaymentMethodIndex: Int) {
        if (selectedPaymentMethodIndex != -1) {
            finishWithResult(
                ExitDataObject(
                    result = ExitDataObject.Result.PaymentMethodSelected(
                        selectedPaymentMethod = paymentMethods.getOrNull(selectedPaymentMethodIndex)
                    )
                )
            )
        }
    }

    override fun backPressed() {
        finishWithResult(ExitDataObject(ExitDataObject.Result.Canceled))
    }

    fun onAddPaymentMethodClicked() {
        finishWithResult(ExitDataObject(ExitDataObject.Result.AddNewCard))
    }

    override fun start(data: EntryDataObject) {
        // Ignore selected payment method if it's not active
        val selectedPaymentMethod = data.selectedPaymentMethod?.takeIf { it.isActive() }

        // sortedBy is stable, so methods with equal priority keep their incoming order. For
        // example, [GooglePay, plain card A, Blik, default card B, plain card C] becomes [B, A, C,
        // Blik, GooglePay].
        paymentMethods = data.paymentMethods.sortedBy { paymentMethod ->
            when (paymentMethod) {
                is PaymentMethod.Card -> {
                    // show default card on the top
                    val isDefault = paymentMethod.paymentMethodDetails.default

                    if (isDefault) {
                        DEFAULT_CARD_SORT_PRIORITY
                    } else {
                        CARD_SORT_PRIORITY
                    }
                }

                is PaymentMethod.Blik -> BLIK_SORT_PRIORITY
                is PaymentMethod.GooglePay -> GPAY_SORT_PRIORITY
                is PaymentMethod.Klarna -> KLARNA_SORT_PRIORITY
            }
        }

        paymentMethodsList = paymentMethods.mapIndexed { index, paymentMethod ->
            when (paymentMethod) {
                is PaymentMethod.Card -> {
                    val iconRes = CreditCardUtils.getCardIcon(paymentMethod.paymentMethodDetails.cardType)
                    val mainText = CreditCardUtils.formatCardNumber(
                        CreditCardUtils.getCardLastDigitsSafe(paymentMethod.paymentMethodDetails).orEmpty()
                    )
                    val subText = CreditCardUtils.getCardExpiryDateString(
                        paymentMethod.paymentMethodDetails.expiryMonth,
                        paymentMethod.paymentMethodDetails.expiryYear,
                        resourcesResolver,
                    )
                    // Cards match the preselection by paymentMethodId. The other kinds below match
                    // on type alone, so every row of that kind would show as selected.
                    val isSelected =
                        (selectedPaymentMethod as? PaymentMethod.Card)?.paymentMethodDetails?.paymentMethodId == paymentMethod.paymentMethodDetails.paymentMethodId
                    // The isActive value inside these params decides whether the row counts as
                    // selectable in the automatic choice below.
                    val paymentMethodStatusParams = PaymentMethodStatusParams.create(paymentMethod.paymentMethodDetails, true, resourcesResolver)

                    PaymentMethodSelectionParams(
                        iconRes = iconRes,
                        mainText = mainText,
                        subText = subText,
                        isSelected = isSelected,
                        paymentMethodStatusParams = paymentMethodStatusParams,
                        onClick = { onPaymentMethodSelected(index) },
                    )
                }
                is PaymentMethod.Blik -> {
                    // Blik rows always get status params flagged active, with a large basic badge.
                    PaymentMethodSelectionParams(
                        iconRes = R.drawable.payments_cards_blik,
                        mainText = getString(R.string.blik),
                        isSelected = (selectedPaymentMethod is PaymentMethod.Blik),
                        paymentMethodStatusParams = PaymentMethodStatusParams(
                            true,
                            BadgeParams(getString(R.string.new_exclamation), BadgeParams.Style.Basic, BadgeParams.Size.Large()),
                        ),
                        onClick = { onPaymentMethodSelected(index) },
                    )
                }
                is PaymentMethod.GooglePay -> {
                    // Google Pay and Klarna rows carry no status params, and a null status counts
                    // as selectable at the end of start.
                    PaymentMethodSelectionParams(
                        iconRes = R.drawable.payments_cards_gpay,
                        mainText = getString(R.string.poscardtype_google_pay),
                        isSelected = (selectedPaymentMethod is PaymentMethod.GooglePay),
                        onClick = { onPaymentMethodSelected(index) },
                    )
                }
                is PaymentMethod.Klarna -> {
                    PaymentMethodSelectionParams(
                        iconRes = R.drawable.payments_cards_klarna,
                        mainText = getString(R.string.klarna),
                        isSelected = (selectedPaymentMethod is PaymentMethod.Klarna),
                        onClick = { onPaymentMethodSelected(index) },
                    )
                }
            }
        }
        // A row is selectable when its status is null or its isActive is not false. For example,
        // in [inactive card, active card, Blik], row 1 is chosen. An empty list gives -1, so
        // nothing finishes.
        if (selectedPaymentMethod == null) {
            // choose first selectable
            onPaymentMethodSelected(paymentMethodsList.indexOfFirst { it.paymentMethodStatusParams?.isActive != false })
        }
    }

    /**
     * Lower values sort first, so the default card leads and Klarna comes last.
     */
    companion object {
        private const val BLIK_SORT_PRIORITY = 2
        private const val CARD_SORT_PRIORITY = 1
        private const val DEFAULT_CARD_SORT_PRIORITY = 0
        private const val GPAY_SORT_PRIORITY = 3
        private const val KLARNA_SORT_PRIORITY = 4
    }

    /**
     * One screen row; onClick is bound to the row's position in the sorted list.
     */
    data class PaymentMethodSelectionParams(
        @param:DrawableRes val iconRes: Int,
        val mainText: String,
        val isSelected: Boolean,
        val subText: String? = null,
        val paymentMethodStatusParams: PaymentMethodStatusParams? = null,
        val onClick: () -> Unit,
    )

    /**
     * Input list in any order; start sorts it, and the selection may be null or refer to an
     * inactive method.
     */
    class EntryDataObject(
        val paymentMethods: List<PaymentMethod>,
        val selectedPaymentMethod: PaymentMethod?,
    ) : BaseEntryDataObject(NavigationUtils.ActivityStartParams.SELECT_PAYMENT_METHOD)

    class ExitDataObject(
        val result: Result,
    ) : BaseExitDataObject() {
        /**
         * Outcome handed back when the screen finishes; Serializable so it can travel as a
         * serialized value.
         */
        sealed class Result : Serializable {
            /**
             * selectedPaymentMethod is null only when the chosen index fell outside the list.
             */
            data class PaymentMethodSelected(
                val selectedPaymentMethod: PaymentMethod?,
            ) : Result()

            data object AddNewCard : Result()

            data object Canceled : Result()
        }
    }
}
