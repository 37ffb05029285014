/*
 * Runs a checkout screen for paying an appointment. On start it takes booking navigation
 * parameters, builds a summary of tax, tip and total, and labels the action button from the
 * selected payment method. After a short delay it hands the payment to a status screen. When that
 * screen reports success, it asks for an after-payment attention getter and either opens it or
 * finishes. Finishing posts a soft app restart or closes with an OK result, chosen by a flag from
 * the entry data. A tip change sends a dry-run request, and its response replaces the appointment
 * details and payment and rebuilds the summaries.
 */
package net.quamera.customer.mvvm.payments

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import net.quamera.customer.R
import net.quamera.customer.data.BookingNavigationParams
import net.quamera.customer.data.PaymentMethod
import net.quamera.customer.lib.connection.request.cust.pos.QuameraPayRequest
import net.quamera.customer.lib.connection.response.cust.pos.PromotedPaymentMethods
import net.quamera.customer.lib.data.cust.AppointmentParams
import net.quamera.customer.lib.data.cust.pos.PosPaymentTip
import net.quamera.customer.lib.data.payments.attentiongetters.AttentionGetterStep
import net.quamera.customer.mvvm.bookingpayment.QuameraPayStatusViewModel
import net.quamera.customer.utils.NavigationUtils
import net.quamera.customer.utils.PaymentsAttentionGetterUtils
import net.quamera.customer.utils.analytics.AnalyticsConstants
import net.quamera.customer.views.compose.bookingpayment.PaymentSummaryItemParams
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.StringUtils.Format2Values as PriceSeparator
import net.quamera.common.base.utils.StringUtils.format2Values as joinWithPrice
import net.quamera.common.base.utils.orZero
import net.quamera.common.base.utils.mvvm.postEvent
import net.quamera.customer.analytics.features.booksypay.QuameraPayEventAction
import net.quamera.customer.analytics.features.booksypay.QuameraPayScreenName

class QuameraPayViewModel : BaseAppointmentPaymentViewModel<QuameraPayViewModel.EntryDataObject,
        QuameraPayViewModel.ExitDataObject>() {

    /**
     * Caller-supplied data. Its restart flag is copied into the view model in start, and the other
     * two values go to initData.
     */
    class EntryDataObject(
        val bookingNavigationParams: BookingNavigationParams,
        val shouldRestartAppAfterSuccessPayment: Boolean,
        val bookingSource: AnalyticsConstants.BookingSource?,
    ) : BaseEntryDataObject(NavigationUtils.ActivityStartParams.QUAMERA_PAY)

    class ExitDataObject : BaseExitDataObject()

    /**
     * Set only in start. It decides how finishViewAfterSuccessPayment ends the screen and is
     * passed on to the attention getter screen.
     */
    private var shouldRestartAppAfterSuccessPayment = false

    companion object {
        /**
         * Wait applied in triggerPayment before navigating to the status screen.
         */
        val NAVIGATION_BEFORE_PAYMENT_DELAY: Duration = 500.milliseconds
    }

    /**
     * When the restart flag is true, this posts a soft restart event and sets no result. Otherwise
     * it finishes with an OK result.
     */
    private fun finishViewAfterSuccessPayment() {
        if (shouldRestartAppAfterSuccessPayment) {
            softRestartAppEvent.postEvent()
        } else {
            finishWithResult(ExitDataObject().applyResultOk())
        }
    }

    /**
     * The exit object is not marked with applyResultOk, so back press finishes without the OK
     * result that a successful payment gives.
     */
    override fun backPressed() {
        reportEventIfNeeded("cancel_clicked")
        finishWithResult(ExitDataObject())
    }

    /**
     * The list stays empty when appointmentPayment is null. Otherwise the rows are tax, then tip
     * if any, then total.
     */
    override fun createPaymentSummaryItems() {
        paymentSummaryItemParams.value =
            buildList {
                bookingNavigationParams.appointmentPayment?.let { appointmentPayment ->
                    add(
                        createPaymentSummaryItemParams(
                            label = R.string.booking_deposit_tax_and_fees,
                            price = appointmentPayment.getTax(),
                        )
                    )
                    // The tip row depends on tipChoices being present, not on a tip being set, so
                    // it can be added with a null price.
                    if (appointmentPayment.tipChoices != null) {
                        add(
                            createPaymentSummaryItemParams(
                                label = R.string.tip,
                                price = appointmentPayment.tip?.amountUnformatted,
                            )
                        )
                    }
                    // The total is flagged as the total price and gets large bottom padding as the
                    // last row.
                    add(
                        createPaymentSummaryItemParams(
                            label = R.string.total,
                            price = bookingNavigationParams.appointmentPayment?.getTotal(),
                            isTotalPrice = true,
                            bottomPadding = PaymentSummaryItemParams.BottomPadding.LARGE,
                        )
                    )
                }
            }
    }

    /**
     * Each branch also sets showBottomDepositAgreementInfo, so computing the button text updates
     * that flag too. Branches are checked in order: no method gives the add-card text, a disabled
     * method gives the update text, and anything else gives the pay text with the price.
     */
    override fun getActionButtonText(): String = when {
        selectedPaymentMethod == null -> {
            showBottomDepositAgreementInfo.value = false
            getString(R.string.pos_card_add)
        }

        isCurrentPaymentMethodDisabled() -> {
            showBottomDepositAgreementInfo.value = true
            getString(R.string.pos_card_update_information)
        }

        else -> {
            showBottomDepositAgreementInfo.value = true
            // Each branch builds a pair of string resource and separator. BLIK uses the confirm
            // text with DOT_WITH_SPACES, and other methods use the pay text with SPACE. The pair
            // is unpacked by first and second in the run block.
            if (selectedPaymentMethod is PaymentMethod.Blik) {
                R.string.booking_pay_to_confirm to PriceSeparator.DOT_WITH_SPACES
            } else {
                R.string.pos_transaction_pay to PriceSeparator.SPACE
            }.run {
                joinWithPrice(
                    getString(this.first),
                    bookingNavigationParams.appointmentPayment?.getTotal().parseCurrency(),
                    this.second
                )
            }
        }
    }

    override fun getPromotedDefaultMethodContext(promotedPaymentMethods: PromotedPaymentMethods) =
        promotedPaymentMethods.quameraPay

    override fun handleBeBackWithData(data: BaseExitDataObject) {
        // Exit data of any other type is ignored.
        when (data) {
            is QuameraPayStatusViewModel.ExitDataObject -> if (data.isResultOk()) {
                // Shows an attention getter after a successful payment when one is available
                viewModelScope.launch {
                    // A null result from the request skips navigation and finishes the screen
                    // directly. A non-null result is used as the screen variant for the attention
                    // getter.
                    PaymentsAttentionGetterUtils.requestForQuameraPayAttentionGetter(
                        model = this@QuameraPayViewModel,
                        screenVariant = PaymentsAttentionGetterViewModel.ScreenVariant.QuameraPayData(
                            appointmentId = bookingNavigationParams.appointmentDetails?.appointmentUid.orZero(),
                            businessId = bookingNavigationParams.businessData?.id.orZero(),
                            bookingSource = bookingSource,
                            clickSource = "appointment_checkout"
                        ),
                        step = AttentionGetterStep.AFTER_PAYMENT,
                    )?.run {
                        navigateTo(
                            PaymentsAttentionGetterViewModel.EntryDataObject(
                                screenVariant = this,
                                shouldRestartApp = shouldRestartAppAfterSuccessPayment,
                            )
                        )
                    } ?: finishViewAfterSuccessPayment()
                }
            }

            is PaymentsAttentionGetterViewModel.ExitDataObject -> finishViewAfterSuccessPayment()
        }
    }

    override fun isStripe(): Boolean {
        return true
    }

    /**
     * The raw action string is matched against the enum's action values, with "pay_mobile_payment"
     * mapped to "proceed_clicked" first. If no entry matches, the function returns without
     * reporting anything.
     */
    override fun reportEventIfNeeded(eventAction: String) {
        analyticsResolver.reportCustomerQuameraPayAction(
            eventAction = QuameraPayEventAction.entries.firstOrNull {
                it.action.value == when (eventAction) {
                    "pay_mobile_payment" -> "proceed_clicked"
                    else -> eventAction
                }
            } ?: return,
            screenName = QuameraPayScreenName.APPOINTMENT_CHECKOUT,
            businessId = bookingNavigationParams.appointmentDetails?.business?.id.orZero(),
            appointmentId = bookingNavigationParams.appointmentDetails?.appointmentUid.orZero(),
            bookingSource = bookingSource,
            paymentMethod = when (selectedPaymentMethod) {
                // Card is matched by type because it carries payment method details. Blik and
                // GooglePay are matched as single values.
                PaymentMethod.Blik -> "BLIK"
                PaymentMethod.GooglePay -> "Google_Pay"
                is PaymentMethod.Card -> "Card"
                null -> null
            },
            appointmentValue = bookingNavigationParams.appointmentPayment?.getTotal(),
            tipValue = bookingNavigationParams.appointmentPayment?.tip?.rate,
            paymentSource = bookingNavigationParams.paymentSource,
        )
    }

    /**
     * The tip is stored on appointmentParams first so that the response handler can copy it onto
     * the payment returned by the request.
     */
    override fun requestSavingAppointment(tip: PosPaymentTip?) {
        bookingNavigationParams.appointmentParams?.tip = tip
        resolve(
            getRequestEndpoint(QuameraPayRequest::class.java)
                .postAppointmentInfoDryRun(
                    appointmentId = bookingNavigationParams.appointmentDetails?.appointmentUid.orZero(),
                    appointmentParams = AppointmentParams(tip = tip),
                ),
            { response ->
                bookingNavigationParams.run {
                    // The response replaces both appointment details and payment, so earlier
                    // values, including the tip, are overwritten.
                    appointmentDetails = response.appointmentDetails
                    appointmentPayment = response.quameraPayPayment
                    reportEventIfNeeded("tip_clicked")
                    // This restores the tip the user just chose onto the new payment object.
                    appointmentPayment?.tip = appointmentParams?.tip
                    createTransactionSummaries()
                    // Payment methods are set up again only when nothing is selected yet, so an
                    // existing selection survives a tip change.
                    if (selectedPaymentMethod == null) {
                        setupPaymentsMethods(
                            externalPartners = appointmentPayment?.externalPartners,
                        )
                    }
                }
            },
        )
    }

    /**
     * The same condition as the first branch of getActionButtonText: the agreement info shows
     * whenever any method is selected.
     */
    override fun shouldShowDepositAgreementInfo(): Boolean = selectedPaymentMethod != null

    /**
     * The coroutine runs in viewModelScope, so it is dropped if the view model is cleared during
     * the delay.
     */
    override fun triggerPayment() {
        viewModelScope.launch {
            delay(NAVIGATION_BEFORE_PAYMENT_DELAY)

            // Only a Card selection supplies a payment method id. BLIK and Google Pay pass null
            // and rely on the external method from appointmentParams.
            navigateTo(
                QuameraPayStatusViewModel.EntryDataObject(
                    appointmentUid = bookingNavigationParams.appointmentDetails?.appointmentUid.orZero(),
                    selectedPaymentMethodId = (selectedPaymentMethod as? PaymentMethod.Card)?.paymentMethodDetails?.paymentMethodId,
                    externalPaymentMethod = bookingNavigationParams.appointmentParams?.getExternalPaymentMethod(),
                    tip = bookingNavigationParams.appointmentPayment?.tip,
                    bookingSource = bookingSource
                )
            )
        }
    }

    override fun tryToInitiatePayment() {
        handleSelectedPaymentMethodAndTriggerPayment()
    }

    /**
     * The flag is stored before anything else so that a later success path reads the caller's
     * value.
     */
    override fun start(data: EntryDataObject) {
        shouldRestartAppAfterSuccessPayment = data.shouldRestartAppAfterSuccessPayment

        // Takes the navigation parameters and booking source used by the rest of the class, so it
        // must run before setupPaymentsMethods below.
        super.initData(
            bookingNavigationParams = data.bookingNavigationParams,
            bookingSource = data.bookingSource,
            headerTextResId = R.string.complete_booking_payment,
        )

        // Methods are built from the partners in the initial payment. "view_opened" is reported
        // through postInitAction, after that setup.
        setupPaymentsMethods(
            externalPartners = bookingNavigationParams.appointmentPayment?.externalPartners,
            postInitAction = { reportEventIfNeeded("view_opened") },
        )
    }
}
