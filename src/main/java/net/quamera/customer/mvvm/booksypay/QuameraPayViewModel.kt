/*
 * Drives the screen for paying for an appointment through the base appointment-transaction flow:
 * it sets up the data and payment methods, builds the summary rows and button label, and sends the
 * user on to a payment status or method-selection screen. start() reads a feature flag once, and
 * that flag then decides the button label, whether the inline method section is shown and which
 * analytics shape is reported. A tip change sends a dry-run request whose response replaces the
 * stored payment and rebuilds the summaries. Results from the next screen end this screen through
 * finishViewAfterSuccessPayment, either by posting a restart event or by finishing with an OK
 * result.
 */
package net.quamera.customer.mvvm.booksypay

import androidx.lifecycle.viewModelScope
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.base.utils.isMoreThanZero
import net.quamera.common.base.utils.letMoreThanZero
import net.quamera.common.base.utils.mvvm.postEvent
import net.quamera.common.base.utils.safeLet
import net.quamera.common.base.utils.zeroIfLessOrNull
import net.quamera.common.ui.utils.ClickableItem
import net.quamera.customer.R
import net.quamera.customer.analytics.features.booksypay.QuameraPayEventAction
import net.quamera.customer.analytics.features.booksypay.QuameraPayScreenName
import net.quamera.customer.basic.logic.navigation.dialogs.hint.HintDialogEntryDataObject
import net.quamera.customer.basic.logic.utils.analytics.AnalyticsConstants
import net.quamera.customer.data.BookingNavigationParams
import net.quamera.customer.lib.connection.request.cust.pos.QuameraPayRequest
import net.quamera.customer.lib.connection.response.cust.pos.PromotedPaymentMethods
import net.quamera.customer.lib.data.cust.AppointmentParams
import net.quamera.customer.lib.data.cust.booking.QuameraPayPayment
import net.quamera.customer.lib.data.cust.pos.PosPaymentTip
import net.quamera.customer.mvvm.bookingpayment.QuameraPayStatusViewModel
import net.quamera.customer.mvvm.payments.BaseAppointmentTransactionViewModel
import net.quamera.customer.payments.android.views.PaymentSummaryItemParams
import net.quamera.customer.payments.logic.data.PaymentMethod
import net.quamera.customer.utils.NavigationUtils
import net.quamera.customer.utils.featuremanagement.FeatureFlags
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject

/**
 * Its state is mostly held in bookingNavigationParams, selectedPaymentMethod and the LiveData-like
 * fields of the base class. The overrides here fill in the steps that the base flow calls.
 */
class QuameraPayViewModel : BaseAppointmentTransactionViewModel<QuameraPayViewModel.EntryDataObject>() {

    /**
     * Copied from the entry data in start(). It decides both the value forwarded to later screens
     * and how a successful payment ends this screen.
     */
    private var shouldRestartAppAfterSuccessPayment = false
    /**
     * Read by the button label, the payment-selection section, the navigation path and every
     * analytics call, so it must be set before any of them run.
     */
    private var newSelectPaymentMethodScreenEnabled = false

    /**
     * Reports the cancel and then finishes with an ExitDataObject that has no OK result applied,
     * so the caller can tell it apart from a success.
     */
    override fun backPressed() {
        reportQuameraPayEventIfNeeded(QuameraPayEventAction.CANCEL_CLICKED)
        finishWithResult(ExitDataObject())
    }

    // region view model initialization and data handling
    override fun start(data: EntryDataObject) {
        // Both flags are assigned before initData and setupPaymentsMethods. The VIEW_OPENED
        // callback below already reads newSelectPaymentMethodScreenEnabled to choose its analytics
        // shape.
        shouldRestartAppAfterSuccessPayment = data.shouldRestartAppAfterSuccessPayment
        newSelectPaymentMethodScreenEnabled =
            externalToolsResolver.featureFlagsGet(FeatureFlags.FEATURE_SELECT_PAYMENT_METHOD_SCREEN)

        // Fills bookingNavigationParams and bookingSource, and the later lines here read those
        // values.
        initData(
            bookingNavigationParams = data.bookingNavigationParams,
            bookingSource = data.bookingSource,
            R.string.complete_booking_payment,
        )

        // Klarna and Cash App are requested only on this first setup. The VIEW_OPENED event is
        // reported once the methods are ready, not right away.
        setupPaymentsMethods(
            externalPartners = bookingNavigationParams.appointmentPayment?.externalPartners,
            shouldAddKlarna = true,
            shouldAddCashApp = true,
            callbackAfterPaymentMethodSetup = {
                reportQuameraPayEventIfNeeded(QuameraPayEventAction.VIEW_OPENED)
            },
        )
    }

    /**
     * Both the status screen and the new method-selection screen end this one only when their
     * result is OK. A non-OK result, or any other exit type, leaves this screen open.
     */
    override fun handleBeBackWithData(data: CommonExitDataObject) {
        when (data) {
            is QuameraPayStatusViewModel.ExitDataObject ->
                if (data.isResultOk()) finishViewAfterSuccessPayment()

            is QuameraPaySelectPaymentMethodViewModel.ExitDataObject ->
                if (data.isResultOk()) finishViewAfterSuccessPayment()
        }
    }
    // endregion

    // region handle UI
    override fun shouldAddPaymentSelectionSection(): Boolean = !newSelectPaymentMethodScreenEnabled

    /**
     * Runs only on the feature-flag path, where the inline selection section is hidden. It packs
     * the policy, uid, tip and a total variant into the selection screen's entry data.
     */
    override fun navigateToNewSelectPaymentMethodScreen() {
        val quameraPayPayment = bookingNavigationParams.appointmentPayment as? QuameraPayPayment
        // Navigation happens only when the payment is a QuameraPayPayment and both the appointment
        // details and total are non-null. Otherwise the tap does nothing.
        safeLet(
            quameraPayPayment,
            bookingNavigationParams.appointmentDetails,
            quameraPayPayment?.getTotal(),
        ) { quameraPay, appointmentDetails, total ->
            val bookingDepositPolicy = bookingNavigationParams.businessData?.depositPolicy

            val paymentBookingData = QuameraPaySelectPaymentMethodViewModel.EntryDataObject(
                cancellationPolicy = bookingDepositPolicy,
                appointmentUid = appointmentDetails.appointmentUid,
                bookingSource = bookingSource,
                tip = quameraPay.tip,
                transactionValue =
                    // Customer covers Fees
                    if (quameraPay.customerPlatformFee.isMoreThanZero()) {
                        // For example, with a platform fee of 2.00, a total of 52.00 and
                        // quameraPayTotalWoPlatformFee of 50.00, this is built with (50.00,
                        // 52.00). If that field is null, both arguments are 52.00.
                        QuameraPaySelectPaymentMethodViewModel.QuameraPayTotal.CustomerCoversPlatformFee(
                            quameraPayPayment?.quameraPayTotalWoPlatformFee ?: total,
                            total,
                        )
                    } else {
                        // Customer does not cover Fees
                        QuameraPaySelectPaymentMethodViewModel.QuameraPayTotal.CustomerDoesNotCoverPlatformFee(total)
                    },
                shouldRestartAppAfterSuccessPayment = shouldRestartAppAfterSuccessPayment,
                businessId = bookingNavigationParams.businessData?.id,
            )
            // shouldRestartAppAfterSuccessPayment is passed on, so the selection screen can apply
            // the same ending after a successful payment.
            navigateTo(paymentBookingData)
        }
    }

    /**
     * Each call also sets showBottomDepositAgreementInfo: false with no method, true
     * otherwise. The feature-flag branch leaves it unchanged, so its value there comes from
     * earlier calls.
     */
    override fun getActionButtonText(): String =
        when {
            // With the new screen the label never depends on the selected method.
            newSelectPaymentMethodScreenEnabled -> getString(R.string.continue_to_payment_method)
            // With no method chosen, the button prompts to add a card and the deposit agreement
            // info is hidden.
            selectedPaymentMethod == null -> {
                showBottomDepositAgreementInfo.value = false
                getString(R.string.pos_card_add)
            }

            // A method that is selected but disabled asks the user to update its information
            // instead of paying.
            isCurrentPaymentMethodDisabled() -> {
                showBottomDepositAgreementInfo.value = true
                getString(R.string.pos_card_update_information)
            }

            else -> {
                showBottomDepositAgreementInfo.value = true
                // Blik and Cash App each get their own label with DOT_WITH_SPACES joining, and
                // every other method uses the generic pay label joined with a space.
                val (text, format) = when (selectedPaymentMethod) {
                    is PaymentMethod.Blik ->
                        Pair(R.string.booking_pay_to_confirm, StringUtils.Format2Values.DOT_WITH_SPACES)
                    is PaymentMethod.CashApp ->
                        Pair(R.string.payments_cash_app_button_pay, StringUtils.Format2Values.DOT_WITH_SPACES)
                    else ->
                        Pair(R.string.pos_transaction_pay, StringUtils.Format2Values.SPACE)
                }
                // The arguments are named, so the formatted total is value1 and the label is
                // value2, even though the label is listed first.
                StringUtils.format2Values(
                    value2 = getString(id = text),
                    value1 = parseCurrency(bookingNavigationParams.appointmentPayment?.getTotal()),
                    format = format,
                )
            }
        }

    /**
     * Rows are added in a fixed order: tax and fees, then an optional platform fee, then an
     * optional tip, and last the total.
     */
    override fun createPaymentSummaryItems() {
        paymentSummaryItemParams.value = buildList {
            // Without the payment object no summary items are shown
            val quameraPayPayment = bookingNavigationParams.appointmentPayment ?: return@buildList

            // Tax + Fees
            add(
                createPaymentSummaryItemParams(
                    feeInfoResId = R.string.booking_deposit_tax_and_fees,
                    feeValue = quameraPayPayment.getTax(),
                ),
            )
            // The tax row above works for any payment type, but the platform fee is read only
            // after this safe cast.
            val quameraPay = quameraPayPayment as? QuameraPayPayment
            // The platform fee row appears only for a QuameraPayPayment whose customer fee is above
            // zero. Tapping it opens a hint dialog explaining the fee.
            quameraPay?.customerPlatformFee?.letMoreThanZero {
                add(
                    createPaymentSummaryItemParams(
                        feeInfoResId = R.string.payments_platform_fee_dialog_info_title,
                        feeValue = it,
                        helpIcon = ClickableItem.Show {
                            navigateTo(
                                HintDialogEntryDataObject(
                                    title = getString(R.string.payments_platform_fee_dialog_info_title),
                                    hint = getString(R.string.payments_platform_fee_dialog_info_description),
                                )
                            )
                        },
                    )
                )
            }
            // Tip
            if (quameraPayPayment.tipChoices != null) {
                // The row depends on tipChoices being present, not on a tip being chosen, so it
                // may be shown with a null amount.
                add(
                    createPaymentSummaryItemParams(
                        feeInfoResId = R.string.tip,
                        feeValue = quameraPayPayment.tip?.amountUnformatted,
                    ),
                )
            }

            // Total
            add(
                createPaymentSummaryItemParams(
                    feeInfoResId = R.string.total,
                    feeValue = bookingNavigationParams.appointmentPayment?.getTotal(),
                    forTotal = true,
                    bottomPadding = PaymentSummaryItemParams.BottomPadding.LARGE,
                ),
            )
        }
    }

    /**
     * Chooses the quameraPay entry of the promoted methods as the default context for this screen.
     */
    override fun getPromotedDefaultMethodContext(promotedPaymentMethods: PromotedPaymentMethods) =
        promotedPaymentMethods.quameraPay

    /**
     * Matches the null branch of getActionButtonText, where the agreement info is hidden when no
     * method is selected.
     */
    override fun shouldShowDepositAgreementInfo(): Boolean = selectedPaymentMethod != null
    // endregion

    // region handle screen actions

    override fun tryToInitiatePayment() {
        // The base class checks the selected method and calls triggerPayment when payment can
        // proceed.
        handleSelectedPaymentMethodAndTriggerPayment()
    }

    override fun triggerPayment() {
        // The delay runs in viewModelScope, so navigation is dropped if the ViewModel is cleared
        // within the 500 ms.
        viewModelScope.launch {
            // Short delay before navigating to the payment status screen
            delay(NAVIGATION_BEFORE_PAYMENT_DELAY)

            // Only a Card selection supplies paymentMethodId. Every other method, or no selection,
            // sends null here.
            navigateTo(
                QuameraPayStatusViewModel.EntryDataObject(
                    appointmentUid = bookingNavigationParams.appointmentDetails?.appointmentUid.zeroIfLessOrNull(),
                    externalPaymentMethod = bookingNavigationParams.appointmentParams?.getExternalPaymentMethod(),
                    tip = bookingNavigationParams.appointmentPayment?.tip,
                    bookingSource = bookingSource,
                    paymentMethodId = (selectedPaymentMethod as? PaymentMethod.Card)?.paymentMethodDetails?.paymentMethodId,
                    null,
                    shouldRestartAppAfterSuccessPayment = shouldRestartAppAfterSuccessPayment,
                    null,
                ),
            )
        }
    }

    // Dry run request to refresh the appointment payment for the selected tip
    override fun requestSavingAppointment(tip: PosPaymentTip?) {
        // The tip is stored locally before the request, so appointmentParams holds it even if the
        // request fails.
        bookingNavigationParams.appointmentParams?.tip = tip
        // The dry-run body carries only the tip. In the callback the response replaces both
        // appointmentDetails and appointmentPayment, and then the summaries are rebuilt from the
        // new values.
        resolve(
            getRequestEndpoint(QuameraPayRequest::class.java).postAppointmentInfoDryRun(
                appointmentId = bookingNavigationParams.appointmentDetails?.appointmentUid.zeroIfLessOrNull(),
                appointmentParams = AppointmentParams(
                    tip = tip,
                ),
            ),
            callback = { response ->
                bookingNavigationParams.appointmentDetails = response.appointmentDetails
                bookingNavigationParams.appointmentPayment = response.quameraPayPayment
                reportQuameraPayEventIfNeeded(QuameraPayEventAction.TIP_CLICKED)
                createTransactionSummaries()
                if (selectedPaymentMethod == null) {
                    // Methods are set up again only while none is selected, using the
                    // externalPartners from the refreshed payment. A selection the user already
                    // made is kept.
                    setupPaymentsMethods(
                        externalPartners = bookingNavigationParams.appointmentPayment?.externalPartners,
                    )
                }
            },
        )
    }
    // endregion

    // region analytics
    override fun reportEventIfNeeded(eventAction: String) {
        // The literal "pay_mobile_payment" maps to PROCEED_CLICKED. Any other action must equal
        // the action value of some QuameraPayEventAction entry, or first() throws
        // NoSuchElementException.
        val itemEnum =
            if (eventAction == "pay_mobile_payment")
                // This is the only string mapped outside the enum lookup.
                QuameraPayEventAction.PROCEED_CLICKED
            else
                QuameraPayEventAction.entries.first { it.action.value == eventAction }
        reportQuameraPayEventIfNeeded(itemEnum)
    }

    private fun reportQuameraPayEventIfNeeded(
        eventAction: QuameraPayEventAction,
    ) {
        // The new-screen branch reports only the appointment id and click source under
        // COMPLETE_BOOKING_PAYMENT. The other branch adds the business id, method label, total and
        // tip rate under APPOINTMENT_CHECKOUT.
        if (newSelectPaymentMethodScreenEnabled)
            analyticsResolver.reportCustomerQuameraPayAction(
                eventAction = eventAction,
                screenName = QuameraPayScreenName.COMPLETE_BOOKING_PAYMENT,
                appointmentId = bookingNavigationParams.appointmentDetails?.appointmentUid.zeroIfLessOrNull(),
                clickSource = bookingNavigationParams.paymentSource,
            )
        else
            analyticsResolver.reportCustomerQuameraPayAction(
                eventAction = eventAction,
                screenName = QuameraPayScreenName.APPOINTMENT_CHECKOUT,
                businessId = bookingNavigationParams.appointmentDetails?.business?.id.zeroIfLessOrNull(),
                appointmentId = bookingNavigationParams.appointmentDetails?.appointmentUid.zeroIfLessOrNull(),
                bookingSource = bookingSource,
                paymentMethod = when (selectedPaymentMethod) {
                    // Turns the selected method into a fixed analytics label, with null when
                    // nothing is selected.
                    PaymentMethod.Blik -> "BLIK"
                    is PaymentMethod.Card -> "Card"
                    PaymentMethod.GooglePay -> "Google_Pay"
                    PaymentMethod.Klarna -> "Klarna"
                    PaymentMethod.CashApp -> "Cash_App"
                    null -> null
                },
                appointmentValue = bookingNavigationParams.appointmentPayment?.getTotal(),
                tipValue = bookingNavigationParams.appointmentPayment?.tip?.rate,
                clickSource = bookingNavigationParams.paymentSource,
            )
    }

    // endregion

    private fun finishViewAfterSuccessPayment() {
        // When a restart is requested, no result is returned to the caller, and the restart event
        // is posted instead.
        if (shouldRestartAppAfterSuccessPayment)
            softRestartAppEvent.postEvent()
        else
            finishWithResult(ExitDataObject().applyResultOk())
    }

    companion object {

        /**
         * Used by triggerPayment to wait before opening the status screen.
         */
        val NAVIGATION_BEFORE_PAYMENT_DELAY = 500.milliseconds
    }

    /**
     * All three values are read once in start(). bookingNavigationParams becomes the mutable state
     * that the dry-run callback later updates.
     */
    class EntryDataObject(
        val bookingNavigationParams: BookingNavigationParams,
        val shouldRestartAppAfterSuccessPayment: Boolean,
        val bookingSource: AnalyticsConstants.BookingSource?,
    ) : BaseEntryDataObject(NavigationUtils.ActivityStartParams.QUAMERA_PAY)

    /**
     * The same type is used for cancel and for success. Only the success path calls applyResultOk
     * on it.
     */
    class ExitDataObject : BaseExitDataObject() {
    }
}
