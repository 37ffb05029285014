/*
 * Drives the booking payment screen. start copies the entry object into bookingNavigationParams
 * and the QuameraPay and restart flags, then builds the alert, appointment info, appointment
 * summary, tip selection, payment summary and gift card item state. A tip choice or a gift card
 * change sends a dry-run save whose response replaces the appointment details and payment in
 * bookingNavigationParams, and the same builders then run again to refresh the screen. Paying goes
 * through choosePaymentMethodAndGoToConfirm into triggerPayment, which opens the QuameraPay status
 * screen in the QuameraPay flow and the booking confirmation screen otherwise. Results from those
 * screens return through handleBeBackWithData and end in finishWithResult or a soft restart.
 * bookingNavigationParams is lateinit and set only in start, so start must run before any other
 * member reads it.
 */
package net.quamera.customer.mvvm.bookingpayment

import net.quamera.customer.analytics.features.booksypay.QuameraPayEventAction
import net.quamera.customer.analytics.features.booksypay.QuameraPayScreenName
import androidx.lifecycle.viewModelScope

import java.util.ArrayList
import java.util.Calendar
import java.util.Date

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

import net.quamera.common.android.utils.postEvent
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.DateFormatUtils
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.base.utils.ifNotZero
import net.quamera.common.base.utils.isDecimalZero
import net.quamera.common.base.utils.orZero
import net.quamera.common.base.utils.safeLet
import net.quamera.common.ui.textindicators.AlertParams
import net.quamera.customer.R
import net.quamera.customer.data.BookingEventParams
import net.quamera.customer.data.BookingNavigationParams
import net.quamera.customer.data.PaymentMethod
import net.quamera.customer.lib.connection.RequestType
import net.quamera.customer.lib.connection.request.cust.CreateAppointmentRequest
import net.quamera.customer.lib.connection.request.cust.EditAppointmentRequest
import net.quamera.customer.lib.connection.request.cust.ServiceTimeSlotsAndResourcesRequest
import net.quamera.customer.lib.connection.request.cust.booksygiftcards.QuameraGiftCardsWalletRequest
import net.quamera.customer.lib.connection.request.cust.pos.AppointmentPayRequest
import net.quamera.customer.lib.connection.request.cust.pos.PaymentMethodsRequest
import net.quamera.customer.lib.connection.response.BaseResponse
import net.quamera.customer.lib.connection.response.cust.ServiceTimeSlotsAndResourcesForBookingResponse
import net.quamera.customer.lib.connection.response.cust.appointment.AppointmentResponse
import net.quamera.customer.lib.connection.response.cust.payments.AppointmentPayResponse
import net.quamera.customer.lib.connection.response.cust.pos.PromotedPaymentMethod
import net.quamera.customer.lib.connection.response.cust.pos.PromotedPaymentMethods
import net.quamera.customer.lib.data.Hour
import net.quamera.customer.lib.data.business.booksygiftcards.QuameraGiftCard
import net.quamera.customer.lib.data.business.timeslots.TimeSlot
import net.quamera.customer.lib.data.business.timeslots.TimeSlotSubbooking
import net.quamera.customer.lib.data.business.timeslots.TimeSlotsRequestParams
import net.quamera.customer.lib.data.cust.AppointmentParams
import net.quamera.customer.lib.data.cust.AppointmentPaymentSummaryRow
import net.quamera.customer.lib.data.cust.TimeDelta
import net.quamera.customer.lib.data.cust.booking.AppointmentPayment
import net.quamera.customer.lib.data.cust.booking.QuameraPayPayment
import net.quamera.customer.lib.data.cust.booksygiftcards.QuameraGiftCardsViewMode
import net.quamera.customer.lib.data.cust.pos.PosExternalPaymentMethod
import net.quamera.customer.lib.data.cust.pos.PosPaymentTip
import net.quamera.customer.lib.data.payments.attentiongetters.AttentionGetterStep
import net.quamera.customer.mvvm.booking.OldBookingConfirmViewModel
import net.quamera.customer.mvvm.booksygiftcards.QuameraGiftCardsCodeViewModel
import net.quamera.customer.mvvm.payments.BasePaymentViewModel
import net.quamera.customer.mvvm.payments.IntroduceMobilePaymentViewModel
import net.quamera.customer.mvvm.payments.NewCreditCardViewModel
import net.quamera.customer.utils.IntroduceMobilePaymentsUtils
import net.quamera.customer.utils.NavigationUtils
import net.quamera.customer.utils.TextUtils
import net.quamera.customer.utils.analytics.AnalyticsConstants
import net.quamera.customer.utils.featuremanagement.FeatureFlags
import net.quamera.customer.basic.android.views.compose.AppointmentInfoItemParams
import net.quamera.customer.views.compose.bookingpayment.QuameraGiftCardItemParams
import net.quamera.customer.views.compose.bookingpayment.PaymentSummaryItemParams
import net.quamera.customer.basic.android.views.compose.AppointmentSummaryParams

import retrofit2.Call

/**
 * The generic arguments tie this screen to its own nested EntryDataObject for input and
 * ExitDataObject for the result handed back to the caller.
 */
class BookingPaymentViewModel : BasePaymentViewModel<BookingPaymentViewModel.EntryDataObject, BookingPaymentViewModel.ExitDataObject>() {


    // /////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    // -- Properties -----------------------
    // /////////////////////////////////////////////////////////////////////////////////////////////////////////////////

    private lateinit var bookingNavigationParams: BookingNavigationParams

    /**
     * Header of the gift card alert. createAlertHeaderForQuameraGiftCardAppointmentIfNeeded sets
     * it before each dry-run save, and only for appointments with payment. It stays null until
     * then, so the alert built in start never takes the gift card branch. A non-null title
     * together with a gift card row makes createNoShowProtectionInfoAlertParams choose the gift
     * card alert.
     */
    private var quameraGiftCardsAlertTitle: String? = null

    /**
     * Gift cards entered by code on this screen. A success from the code screen appends one card,
     * and the discounts screen replaces the whole list. The list is sent back into the discounts
     * screen as addedQuameraGiftCards, and when it is non-empty that screen opens even if the
     * wallet request returns no cards.
     */
    private var quameraGiftCardsAddedByUser: List<QuameraGiftCard> = emptyList()

    // True if we are processing with payment that is using BooksPay payment option
    private var isQuameraPayEnabled: Boolean = false

    /**
     * Set when the confirm screen reports EDIT_CARD. onNewCardAdded reads it once and resets it,
     * and uses it to delete the previously selected card before the base handling continues.
     */
    private var adyenCardEdited: Boolean = false

    /**
     * Copied from the entry object. After a successful QuameraPay payment it chooses between a
     * soft restart and returning QUAMERA_PAY_PAID, and it is also forwarded to the introduce
     * mobile payment screen.
     */
    private var shouldRestartAppAfterSuccessPayment: Boolean = false

    // /////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    // -- Live Data -----------------------
    // /////////////////////////////////////////////////////////////////////////////////////////////////////////////////

    //region Booking info item

    // Live data for alert containing info about set cancellation fee or prepayment
    val noShowProtectionInfoAlertParams = MutableStateFlow<AlertParams?>(null)

    // Live data with quamera gift card item params section (not displayed if Quamera Gift Cards are not available)
    val quameraGiftCardItemParams = MutableStateFlow<QuameraGiftCardItemParams?>(null)

    //endregion

    private lateinit var bookingEventParams: BookingEventParams

    /**
     * Used in QuameraPay analytics and passed to the QuameraPay status and attention getter
     * screens. start sets it from the "booking_source" event property. Without that property it
     * falls back to Undefined in the booking flow and stays null in the QuameraPay flow.
     */
    private var bookingSource: AnalyticsConstants.BookingSource? = null


    // /////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    // -- General -----------------------
    // /////////////////////////////////////////////////////////////////////////////////////////////////////////////////

    /**
     * Entry data object.
     */
    class EntryDataObject @JvmOverloads constructor(
        val bookingNavigationParams: BookingNavigationParams,
        val isForQuameraPay: Boolean = false,
        val shouldRestartAppAfterSuccessPayment: Boolean = false,
    ) : BaseEntryDataObject(NavigationUtils.ActivityStartParams.BOOKING_PAYMENT)

    /**
     * Exit data object.
     */
    class ExitDataObject(
        val appointmentParams: AppointmentParams?,
        val result: Result,
    ) : BaseExitDataObject() {

        /**
         * Result of booking payment screen.
         */
        enum class Result {
            /**
             * Returned through getExitDataObjectForLoginNeeded, or when the confirm screen reports
             * LOGIN_NEEDED.
             */
            LOGIN_NEEDED,
            /**
             * Returned when the confirm screen reports TIME_SLOT_INVALID, or when
             * requestTimeSlotsForService no longer finds the booked hour.
             */
            INVALID_TIMESLOT,
            /**
             * Returned on back press. A BAD_APPOINTMENT_PARAMS result from the confirm screen also
             * ends here, through backPressed.
             */
            CANCELED,
            /**
             * Returned after a successful QuameraPay payment when the entry object did not ask for
             * an app restart.
             */
            QUAMERA_PAY_PAID,
        }
    }

    /**
     * On start.
     */
    override fun start(data: EntryDataObject) {
        // These three values are stored first because everything below in start reads them.
        shouldRestartAppAfterSuccessPayment = data.shouldRestartAppAfterSuccessPayment
        isQuameraPayEnabled = data.isForQuameraPay
        bookingNavigationParams = data.bookingNavigationParams

        // In the QuameraPay flow the header reads as completing a payment, and otherwise as a
        // booking confirmation.
        headerText.value = getString(if (isQuameraPayEnabled) R.string.complete_booking_payment else R.string.booking_confirmation)

        // The consent is shown only when the appointment asks for it and the feature flag is on. A
        // missing appointmentDetails counts as false.
        shouldShowMedicalConsent = bookingNavigationParams.appointmentDetails?.showMedicalConsent == true &&
                externalToolsResolver.featureFlagsGet(FeatureFlags.FEATURE_SHOW_QUAMERA_MED_CONSENTS)

        // The deposit policy text comes from the business data and is null when that data is
        // missing.
        cancellationPolicy = bookingNavigationParams.businessData?.depositPolicy

        // eventProperties must be set before the "booking_source" lookup below reads it.
        eventProperties = bookingNavigationParams.eventProperties
        // This is built before any dry-run save, so quameraGiftCardsAlertTitle is still null here
        // and only the no-payment or deposit alert can appear at first.
        noShowProtectionInfoAlertParams.value = createNoShowProtectionInfoAlertParams()
        // Payment methods and the Google Pay merchant account are prepared only for appointments
        // with payment. The merchant account depends on whether the business has
        // posMarketPayEnabled.
        if (bookingNavigationParams.isAppointmentWithPayment()) {
            setupPaymentsMethods(bookingNavigationParams.appointmentPayment?.externalPartners)
            googlePayAdyenMerchantAccount = cacheResolver.getConfig()?.adyenApp?.getMerchantAccount(bookingNavigationParams.businessData?.posMarketPayEnabled == true)
        }

        // This local value shadows the bookingSource property. It is read from the event
        // properties map and has not yet been checked for its type.
        val bookingSource = eventProperties?.get("booking_source")
        // With a valid source, the booking flow builds bookingEventParams from it. The QuameraPay
        // flow never creates bookingEventParams, and reportEvent reads that field only outside
        // QuameraPay.
        if (bookingSource is AnalyticsConstants.BookingSource) {
            if (!isQuameraPayEnabled) {
                // Outside QuameraPay, bookingEventParams is created here, or for Undefined below
                // when no BookingSource is present.
                createBookingEventParams(bookingSource)
                // wayOfAdding takes the payment type worked out by BookingEventParams.create.
                wayOfAdding = bookingEventParams.paymentType
            }
        } else {
            // Cleared first so that the QuameraPay flow, which skips the block below, keeps null.
            this.bookingSource = null
            if (!isQuameraPayEnabled) {
                // All property values are joined into one string, or an empty one when there are
                // no properties, so the recorded exception shows whatever was present.
                val jointEventParams = eventProperties?.values?.joinToString()
                    ?: "" // take all values to use it in message
                // The missing source is recorded as a non-fatal exception, and the flow then goes
                // on with Undefined.
                externalToolsResolver.firebaseCrashlyticsRecordException(
                    AnalyticsConstants.UndefinedBookingSourceException(
                        jointEventParams
                    )
                )
                this.bookingSource = AnalyticsConstants.BookingSource.Undefined
                createBookingEventParams(AnalyticsConstants.BookingSource.Undefined)
                wayOfAdding = bookingEventParams.paymentType
            }
        }
        // The cast keeps a valid source read from the event properties. Otherwise the value set
        // above stays: null in the QuameraPay flow, Undefined in the booking flow.
        this.bookingSource = bookingSource as? AnalyticsConstants.BookingSource ?: this.bookingSource

        // The info and summary items read only bookingNavigationParams. Tip selection, payment
        // summary and pay summary are grouped in createTransactionSummaries so that a dry-run save
        // can rebuild them together.
        createAppointmentInfoItem()
        createAppointmentSummaryItem()
        createTransactionSummaries()
        createQuameraGiftCardItemParamsIfNeeded()
        // In the QuameraPay flow this is mapped to a QuameraPayEventAction and dropped when no
        // action matches.
        reportEvent("view_opened")
    }

    /**
     * Get exit data object for login needed.
     */
    override fun getExitDataObjectForLoginNeeded(): ExitDataObject {
        return getExitDataObject(ExitDataObject.Result.LOGIN_NEEDED)
    }

    /**
     * Get text for action button.
     */
    override fun getActionButtonText(): String {
        // The label depends on whether the appointment has payment, whether a gift card row
        // exists, and on the selected method. For example, a prepayment with a card selected and a
        // total of 50 gives the pay label and the formatted 50 joined by a space. BLIK instead
        // uses the pay-to-confirm label with a dot separator.
        return if (bookingNavigationParams.isAppointmentWithPayment()) {
            // The card and pay labels apply only when no gift card row exists, or when the payment
            // has neither a prepayment nor a cancellation fee. A gift card applied to a fee or
            // prepayment goes to "confirm and book" instead.
            if (
                !bookingNavigationParams.hasPrepaymentOrCancellationFee() || // if appointment doesn't have any fee or prepayment OR
                getGiftCardRow() == null // there are no quamera gift cards applied to appointment
            ) {
                when {
                    // When there is no method to pay with and no moment pay data, the button asks
                    // the user to add a card and the deposit agreement info is hidden.
                    selectedPaymentMethod == null && bookingNavigationParams.momentPayData == null -> {
                        showBottomDepositAgreementInfo.value = false
                        getString(R.string.pos_card_add) // add card
                    }

                    else -> {
                        // From here on there is something to pay with, so the deposit agreement
                        // info is shown.
                        showBottomDepositAgreementInfo.value = true

                        // A disabled method must be updated before it can be charged, so no amount
                        // is shown in that case.
                        if (isCurrentPaymentMethodDisabled()) {
                            resourcesResolver.getString(R.string.pos_card_update_information) // update card info
                        } else {
                            // The amount is shown for prepayment and QuameraPay; a cancellation fee
                            // alone only needs "confirm". BLIK uses a different label and
                            // separator from the other methods.
                            if (bookingNavigationParams.hasPrepayment() || isQuameraPayEnabled) { // Pay for appointment, as we have prepayment
                                val res = when (selectedPaymentMethod) {
                                    is PaymentMethod.Blik -> Pair(R.string.booking_pay_to_confirm, StringUtils.Format2Values.DOT_WITH_SPACES)
                                    else -> Pair(R.string.pos_transaction_pay, StringUtils.Format2Values.SPACE) // pay
                                }
                                StringUtils.formatWith(
                                    getString(res.first),
                                    parseCurrency(bookingNavigationParams.appointmentPayment?.getTotal()),
                                    res.second
                                )
                            } else {
                                getString(R.string.confirm) // confirm
                            }
                        }
                    }
                }
            } else {
                // A gift card covers part of a fee or prepayment, so the user confirms and books
                // without the payment wording.
                showBottomDepositAgreementInfo.value = true
                getString(R.string.quamera_gift_cards_confirm_and_book) // Confirm and book
            }
        } else {
            // Without payment there is no deposit agreement to show. "Confirm and book" is used
            // when a gift card row exists or the confirmation-without-payment flag is on;
            // otherwise the label is plain "confirm".
            showBottomDepositAgreementInfo.value = false

            getString(
                if (
                    getGiftCardRow() == null && !confirmationNoPaymentEnabled()
                ) R.string.confirm // confirm
                else R.string.quamera_gift_cards_confirm_and_book // Confirm and book
            )
        }
    }

    /**
     * The cancel event is reported before the screen closes with CANCELED.
     */
    override fun backPressed() {
        reportEvent("cancel_clicked")
        finishWithResult(getExitDataObject(ExitDataObject.Result.CANCELED))
    }

    /**
     * Handles data returned from other screens.
     */
    override fun handleBeBackWithData(data: BaseExitDataObject) {
        // Results are dispatched by the type of the exit object from each screen this one can
        // open.
        if (data is OldBookingConfirmViewModel.ExitDataObject) {
            when (data.result) {
                OldBookingConfirmViewModel.Result.LOGIN_NEEDED -> {
                    // login needed -> cancel booking from flow start
                    finishWithResult(getExitDataObject(ExitDataObject.Result.LOGIN_NEEDED))
                }

                OldBookingConfirmViewModel.Result.BAD_APPOINTMENT_PARAMS -> {
                    // Reusing backPressed reports cancel_clicked and returns CANCELED.
                    backPressed()
                }

                OldBookingConfirmViewModel.Result.CANCELLED -> {
                    // A cancelled confirmation checks again that the booked slot still exists. The
                    // screen stays open if it does.
                    requestTimeSlotsForService()
                }

                OldBookingConfirmViewModel.Result.TIME_SLOT_INVALID -> {
                    finishWithResult(getExitDataObject(ExitDataObject.Result.INVALID_TIMESLOT))
                }

                OldBookingConfirmViewModel.Result.EDIT_CARD -> { // for Adyen only
                    // The flag makes onNewCardAdded delete the old card once the new one has been
                    // added.
                    reportEvent("edit_clicked")
                    adyenCardEdited = true
                    navigateTo(NewCreditCardViewModel.EntryDataObject(bookingNavigationParams.eventProperties))
                }
            }
        } else if (data is QuameraPayStatusViewModel.ExitDataObject) {
            // navigate to attention getter in case of success payment in quamera pay
            if (data.isResultOk()) {
                // A coroutine is used because asking for the attention getter suspends. Without a
                // screen variant, the QuameraPay flow ends at once.
                viewModelScope.launch {

                    // Missing appointment or business ids become zero through orZero.
                    val flowData = IntroduceMobilePaymentViewModel.ScreenVariant.QuameraPayData(
                        appointmentId = bookingNavigationParams.appointmentDetails?.appointmentUid.orZero(),
                        businessId = bookingNavigationParams.businessData?.id.orZero(),
                        clickSource = bookingSource,
                        bookingSource = "appointment_checkout",
                    )

                    // The attention getter is requested for the step after payment. A null result
                    // means there is nothing to show.
                    val attentionGetterScreenVariant = IntroduceMobilePaymentsUtils.requestForQuameraPayAttentionGetter(
                        viewModel = this@BookingPaymentViewModel,
                        data = flowData,
                        step = AttentionGetterStep.AFTER_PAYMENT,
                        createPaymentMethodAfterSetReminder = false,
                    )

                    // With a screen variant the introduce screen opens next, and its result later
                    // ends the flow through finishViewAfterQuameraPayProcess.
                    attentionGetterScreenVariant?.let {
                        navigateTo(
                            IntroduceMobilePaymentViewModel.EntryDataObject(
                                screenVariant = it,
                                shouldRestartAppAfterSuccessPayment = shouldRestartAppAfterSuccessPayment,
                            )
                        )
                    } ?: finishViewAfterQuameraPayProcess()
                }
            }
        } else if (data is QuameraGiftCardsCodeViewModel.ExitDataObject) {
            if (data.isResultOk()) {
                // The toast is shown even when the returned card is null. The save below also runs
                // in that case.
                showSuccessToast(R.string.quamera_gift_card_added)

                data.giftCard?.let {
                    // The new card is appended to the user-added list, and the selection is
                    // replaced by this single card id, so previously selected cards are
                    // deselected.
                    quameraGiftCardsAddedByUser += it
                    assignGiftCardsIds(listOf(it.id))
                }
                // A dry run with the current tip refreshes totals, gift card rows and the alert
                // for the new selection.
                requestSavingAppointment(bookingNavigationParams.appointmentParams?.tip)
            }
        } else if (data is IntroduceMobilePaymentViewModel.ExitDataObject) {
            // Returning from the introduce screen always ends the QuameraPay flow, whatever its
            // result.
            finishViewAfterQuameraPayProcess()
        } else if (data is BookingDiscountsViewModel.ExitDataObject) {
            // The added-card list is taken even when the result is not OK, so cards entered there
            // stay listed. The selection and the save apply only on OK.
            quameraGiftCardsAddedByUser = data.quameraGiftCardsAddedByUser

            if (data.isResultOk()) {
                assignGiftCardsIds(data.selectedQuameraGiftCardsIds)
                requestSavingAppointment(bookingNavigationParams.appointmentParams?.tip)
            }
        }
    }

    override fun handleGooglePaySuccessRequest(externalReference: String?) {
        // The Google Pay reference is stored on the appointment params before triggerPayment, so
        // the confirm or status screen receives it.
        bookingNavigationParams.appointmentParams?.externalPaymentMethod = PosExternalPaymentMethod.createForGooglePay(externalReference)
        triggerPayment()
    }

    /**
     * Handle custom tip selection.
     */
    override fun handleCustomTipSelection(tip: PosPaymentTip?) {
        // A non-null tip is saved through a dry run. A null tip rebuilds the tip selection from
        // the current payment, which restores the previous choice.
        if (tip != null) {
            requestSavingAppointment(tip)
        } else {
            createTipSelection()
        }
    }

    /**
     * True if payment has to be forced to use Stripe.
     */
    override fun isStripe(): Boolean {
        // A missing payment counts as not forced.
        return bookingNavigationParams.appointmentPayment?.forceStripePba == true
    }

    override fun onNewCardAdded() {
        // The old card is deleted only after an edit started from the confirm screen and when
        // Stripe is not forced. The flag is cleared first, so a later call goes straight to the
        // base handling.
        if (adyenCardEdited && !isStripe()) {
            adyenCardEdited = false
            (selectedPaymentMethod as? PaymentMethod.Card)?.let {
                // The base handling runs only in the callback, after the delete request has been
                // resolved.
                resolve(
                    requestCall = getRequestEndpoint(PaymentMethodsRequest::class.java)
                        .delete(cardId = it.paymentMethodDetails.paymentMethodId),
                    callback = { super.onNewCardAdded() }
                )
            }
        } else super.onNewCardAdded()
    }

    /**
     * QuameraPay takes priority over prepayment when choosing the promoted method. A cancellation
     * fee alone promotes nothing.
     */
    override fun getPromotedDefaultMethodContext(promotedPaymentMethods: PromotedPaymentMethods): PromotedPaymentMethod? {
        // The QuameraPay flow uses the quameraPay entry, and a prepayment uses the prepayment
        // entry.
        return if (isQuameraPayEnabled) {
            promotedPaymentMethods.quameraPay
        } else if (bookingNavigationParams.hasPrepayment()) {
            promotedPaymentMethods.prepayment
        } else null
    }

    override fun reportEvent(eventAction: String) {
        if (isQuameraPayEnabled) {
            // In QuameraPay analytics, "pay_mobile_payment" is reported as "proceed_clicked".
            analyticsResolver.reportCustomerQuameraPayAction(
                eventAction = QuameraPayEventAction.entries.firstOrNull {
                    // Events with no matching QuameraPayEventAction leave through the elvis
                    // return, so nothing is reported for them.
                    it.action.value == if (eventAction == "pay_mobile_payment") "proceed_clicked" else eventAction
                } ?: return,
                screenName = QuameraPayScreenName.APPOINTMENT_CHECKOUT,
                businessId = bookingNavigationParams.appointmentDetails?.business?.id.orZero(),
                appointmentId = bookingNavigationParams.appointmentDetails?.appointmentUid.orZero(),
                bookingSource = bookingSource,
                paymentMethod = when (selectedPaymentMethod) {
                    // The payment method is sent as a fixed label for each selectable kind, and as
                    // null when nothing is selected.
                    PaymentMethod.Blik -> "BLIK"
                    is PaymentMethod.Card -> "Card"
                    PaymentMethod.GooglePay -> "Google_Pay"
                    null -> null
                },
                appointmentValue = bookingNavigationParams.appointmentPayment?.getTotal(),
                tipValue = bookingNavigationParams.appointmentPayment?.tip?.rate,
                paymentSource = bookingNavigationParams.paymentSource,
            )
        } else {
            // Before each booking report, the params are updated with whether Google Pay is
            // selected and whether any card method is available.
            BookingEventParams.setPaymentData(
                bookingEventParams,
                selectedPaymentMethod == PaymentMethod.GooglePay,
                paymentMethods.any { it is PaymentMethod.Card },
            )
            // Every booking-flow event is reported under the screen name
            // "appointment_confirmation".
            analyticsResolver.reportBookingAction(eventAction, "appointment_confirmation", bookingEventParams)
        }
    }

    override fun shouldShowDepositAgreementInfo(): Boolean {
        // The same condition that makes getActionButtonText show the deposit info: either a
        // selected method or moment pay data.
        return selectedPaymentMethod != null || bookingNavigationParams.momentPayData != null
    }

    override fun tryToInitiatePayment() {
        // A payment method is chosen here only for paid appointments without moment pay data.
        // Every other case goes straight to the booking confirmation screen.
        if (bookingNavigationParams.momentPayData == null && bookingNavigationParams.isAppointmentWithPayment()) {
            // The total is handed to the chooser. The first callback handles a selected card, and
            // the second receives a BLIK code.
            choosePaymentMethodAndGoToConfirm(
                bookingNavigationParams.appointmentPayment?.getTotal(),
                {
                    // The card id is written into params before triggering, so the confirm and
                    // QuameraPay status screens get it.
                    bookingNavigationParams.appointmentParams?.paymentMethod =
                        (selectedPaymentMethod as PaymentMethod.Card).paymentMethodDetails.paymentMethodId
                    triggerPayment()
                },
                { code ->
                    bookingNavigationParams.appointmentParams?.externalPaymentMethod = PosExternalPaymentMethod.createForBlik(code)
                    triggerPayment()
                }
            )
        } else {
            goToBookingConfirm()
        }
    }

    /**
     * Payment via QuameraPay process has been done.
     */
    private fun finishViewAfterQuameraPayProcess() {
        // After a successful payment the app is either soft-restarted or the screen returns
        // QUAMERA_PAY_PAID, as requested on entry.
        if (shouldRestartAppAfterSuccessPayment) {
            // The restart is posted as a one-off event, and this screen does not finish with a
            // result in that case.
            softRestartAppEvent.postEvent()
        } else {
            finishWithResult(getExitDataObject(ExitDataObject.Result.QUAMERA_PAY_PAID))
        }
    }

    /**
     * Read on each call, so the result follows the flag's current value.
     */
    private fun confirmationNoPaymentEnabled(): Boolean = externalToolsResolver
        .featureFlagsGet(FeatureFlags.FEATURE_APPOINTMENT_CONFIRMATION)

    /**
     * Creates parameters used for displaying alert with cancellation fee / prepayment.
     */
    private fun createNoShowProtectionInfoAlertParams(): AlertParams? {
        // Priority is gift card alert, then the no-payment alert, then the deposit alert.
        // QuameraPay appointments with payment get no alert.
        val alertParts = if (shouldDisplayQuameraGiftCardAlert()) {
            // The gift card alert pairs the title set before the last dry-run save with a fixed
            // description.
            Pair(
                quameraGiftCardsAlertTitle,
                getString(R.string.quamera_gift_cards_booking_alert_content)
            )
        } else if (!bookingNavigationParams.isAppointmentWithPayment()) {
            val nonPaymentInfo = Pair(
                getString(R.string.booking_confirmation_no_payment_alert_header),
                getString(R.string.booking_confirmation_no_payment_alert_description),
            )
            // The pay-later summary value comes only from AppointmentPayment and is null in the
            // QuameraPay flow.
            val companionValue = getAppointmentPaymentCasted()?.payLaterSummary?.value

            when {
                // The no-payment alert appears only when the flag is on, the appointment total is
                // zero, and any pay-later value is null or zero. For example, a total of 0 with no
                // pay-later summary shows it, while a total of 20 gives no alert.
                confirmationNoPaymentEnabled() &&
                    bookingNavigationParams.appointmentDetails?.totalValue.isDecimalZero() == true &&
                    (companionValue == null || companionValue.isDecimalZero()) -> nonPaymentInfo
                else -> null
            }
        } else if (!isQuameraPayEnabled) {
            when {
                // The combined case is checked before the fee-only case, so an appointment with
                // both gets the combined text. Anything else with payment is treated as a
                // prepayment only.
                bookingNavigationParams.hasPrepaymentAndCancellationFee() -> Pair(
                    getString(R.string.booking_deposit_prepayment_and_cancellation_requires),
                    getCancellationInfo()
                )

                bookingNavigationParams.hasCancellationFee() -> Pair(
                    getString(R.string.booking_deposit_cancellation_fee_requires),
                    getCancellationInfo()
                )

                else -> Pair(
                    getString(R.string.booking_deposit_prepayment_requires),
                    getString(R.string.booking_deposit_prepayment),
                )
            }
        } else null

        // The header is bolded inside the message and separated from the description by a line
        // break. The no-payment alert is a Warning with shouldShowMessage false. The gift card and
        // deposit alerts are Neutral with the message flag set.
        return alertParts?.let { (header, description) ->
            AlertParams(
                message = TextUtils.getTextWithBoldSubstring("$header<br>$description", header),
                type = if (
                    bookingNavigationParams.isAppointmentWithPayment() ||
                    shouldDisplayQuameraGiftCardAlert()
                ) AlertParams.Type.Neutral
                else AlertParams.Type.Warning,
                shouldShowMessage =
                    bookingNavigationParams.isAppointmentWithPayment() || shouldDisplayQuameraGiftCardAlert()
            )
        }
    }

    /**
     * Creates params to setup parameters item for appointment info.
     */
    private fun createAppointmentInfoItem() {
        // Without business data the info item keeps its previous value.
        bookingNavigationParams.businessData?.let {
            val infoParams = appointmentInfoItemParams
            val businessName = it.name ?: ""
            val businessAddress = utilsResolver.businessUtilsGetAddress(it)
            // The date is the medium date and the short time of the booking start, joined by a dot
            // separator. It is empty when there are no appointment details.
            val dateForBookingAsString = bookingNavigationParams.appointmentDetails?.let { appointmentDetails ->
                StringUtils.formatWith(
                    localizationHelperResolver.formatMediumDate(appointmentDetails.bookedFromAsDate),
                    localizationHelperResolver.formatShortTime(appointmentDetails.bookedFromAsDate),
                    StringUtils.Format2Values.DOT_WITH_SPACES,
                )
            } ?: ""
            infoParams.value = AppointmentInfoItemParams(
                name = businessName,
                address = businessAddress,
                date = dateForBookingAsString
            )
        }
    }

    /**
     * Creates params to setup parameters item for appointment summary.
     */
    private fun createAppointmentSummaryItem() {
        appointmentSummaryItemParams.let {
            // The summary is rebuilt only from the appointment details and the resolvers.
            it.value = AppointmentSummaryParams.createParams(
                appointmentDetails = bookingNavigationParams.appointmentDetails,
                resourcesResolver = resourcesResolver,
                localizationHelperResolver = localizationHelperResolver,
                cacheResolver = cacheResolver
            )
        }
    }

    /**
     * Create booking event params used for analytics.
     */
    private fun createBookingEventParams(bookingSource: AnalyticsConstants.BookingSource) {
        // Only an AppointmentPayment is passed on, and any other payment type is sent as null.
        // Appointments are never marked here.
        val appointmentPayment = bookingNavigationParams.appointmentPayment
        bookingEventParams = BookingEventParams.create(
            bookingSource = bookingSource,
            appointmentDetails = bookingNavigationParams.appointmentDetails,
            appointmentPayment = if (appointmentPayment is AppointmentPayment) appointmentPayment else null,
            paymentSource = bookingNavigationParams.paymentSource,
            markAppointment = false
        )
    }

    /**
     * Create and update params used for showing Quamera gift card item in the UI.
     */
    private fun createQuameraGiftCardItemParamsIfNeeded() {
        // The item is set only when the feature is available, and otherwise it keeps its current
        // value.
        if (isQuameraGiftCardsFeatureAvailable()) {
            val giftCardRow = getGiftCardRow()
            // The gift card row value is converted to Double and formatted as currency. It is null
            // when no gift card row exists, and then no selected amount is shown.
            val paymentSummaryText = giftCardRow?.value?.let {
                parseCurrency(it.toDouble())
            }
            quameraGiftCardItemParams.value = QuameraGiftCardItemParams.create(
                selectedGiftCards = paymentSummaryText,
                actionClick = ::requestGiftCardsWalletAndNavigateToCorrectScreen
            )
        }
    }

    //region Payment summary

    /**
     * Creates info about payment to display.
     */
    private fun createPaymentSummaryItems() {
        // The list is built again from empty on every call, so rows from an earlier response never
        // remain.
        paymentSummaryItemParams.let {
            val paymentSummaryParamsList = mutableListOf<PaymentSummaryItemParams>()

            // Travel price
            bookingNavigationParams.appointmentDetails?.traveling?.formattedPrice?.let { formattedPrice ->
                StringUtils.letIfNotEmpty(formattedPrice) { travelPrice ->
                    paymentSummaryParamsList.add(
                        PaymentSummaryItemParams(
                            title = getString(R.string.traveling_fee),
                            price = travelPrice,
                        )
                    )
                }
            }

            // Booking summary details
            bookingNavigationParams.appointmentPayment?.let {
                // With the gift card feature, the rows come from the server payment summary.
                // Otherwise tax, tip and either the total or the prepayment and fee rows are built
                // locally.
                if (isQuameraGiftCardsFeatureAvailable()) {
                    (it as? AppointmentPayment)?.paymentSummary?.let { summary ->
                        (summary.rows ?: listOf()).mapIndexed { index, row ->
                            createPaymentSummaryItemParams(
                                title = row.label,
                                price = row.value,
                                bottomPadding = if (index == (summary.rows?.size ?: 0) - 1) PaymentSummaryItemParams.BottomPadding.LARGE
                                else PaymentSummaryItemParams.BottomPadding.EXTRA_SMALL
                            )
                        }.let {
                            paymentSummaryParamsList.addAll(it)
                        }

                        (summary.summary ?: listOf()).map { row ->
                            createPaymentSummaryItemParams(
                                title = row.label,
                                price = row.value,
                                isBold = row.key == "pay_now",
                            )
                        }.let {
                            paymentSummaryParamsList.addAll(it)
                        }
                    }
                } else {
                    // Taxes
                    if (bookingNavigationParams.isAppointmentWithPayment()) {
                        // The tax row is added only for appointments with payment.
                        paymentSummaryParamsList.add(
                            createPaymentSummaryItemParams(
                                title = R.string.booking_deposit_tax_and_fees,
                                price = it.tax
                            )
                        )
                    }

                    // Tip
                    if (it.tipChoices != null) {
                        // The tip row appears whenever tip choices exist, even if no tip is set
                        // yet, in which case it has a null amount.
                        paymentSummaryParamsList.add(
                            createPaymentSummaryItemParams(
                                title = R.string.tip,
                                price = it.tip?.amountUnformatted
                            )
                        )
                    }

                    // Total
                    if (isQuameraPayEnabled) {
                        // The QuameraPay flow ends with a bold total. The booking flow ends with
                        // the fee and prepayment rows instead.
                        paymentSummaryParamsList.add(
                            createPaymentSummaryItemParams(
                                title = R.string.total,
                                price = bookingNavigationParams.appointmentPayment?.getTotal(),
                                isBold = true,
                                bottomPadding = PaymentSummaryItemParams.BottomPadding.LARGE
                            )
                        )
                    } else {
                        // Prepayment and cancellation fee
                        createPrepaymentInfo(paymentSummaryParamsList, getAppointmentPaymentCasted())
                    }
                }
            }

            // A read-only copy is published, so the builder list is not shared with observers.
            it.value = paymentSummaryParamsList.toList()
        }
    }

    /**
     * Adds cancellation fee and prepayment items.
     */
    private fun createPrepaymentInfo(
        paymentSummaryParamsList: MutableList<PaymentSummaryItemParams>,
        appointmentPayment: AppointmentPayment?
    ) {
        // Cancellation fee
        appointmentPayment?.cancellationFee?.let {
            // A zero fee adds no row. The fee is bold only when there is no prepayment value,
            // because the prepayment row otherwise closes the list in bold.
            it.ifNotZero { cancellationFee ->
                paymentSummaryParamsList.add(
                    createPaymentSummaryItemParams(
                        title = R.string.cancellation_fee,
                        price = cancellationFee,
                        isBold = appointmentPayment?.prepayment == null,
                    )
                )
            }
        }

        // Prepayment
        appointmentPayment?.prepayment?.let {
            // The prepayment row is added last, with LARGE padding, and only when it is non-zero.
            it.ifNotZero { prepayment ->
                paymentSummaryParamsList.add(
                    createPaymentSummaryItemParams(
                        title = R.string.prepayment,
                        price = prepayment,
                        isBold = true,
                        bottomPadding = PaymentSummaryItemParams.BottomPadding.LARGE,
                    )
                )
            }
        }
    }

    //endregion

    //region Tip selection

    /**
     * Creates and updates the view data for tip selection if business allow for tips.
     */
    private fun createTipSelection() {
        // Tips are offered only when the payment carries a tip. The subtotal is the prepayment of
        // an AppointmentPayment, otherwise the amount of a QuameraPayPayment, and zero when both
        // are missing. A chosen tip is saved through a dry run.
        bookingNavigationParams.appointmentPayment?.let { appointmentPayment ->
            appointmentPayment.tip?.let { posPaymentTip ->
                createTipsParams(
                    posPaymentTip = posPaymentTip,
                    tipChoices = appointmentPayment.tipChoices,
                    subTotal = (appointmentPayment as? AppointmentPayment)?.prepayment
                        ?: (appointmentPayment as? QuameraPayPayment)?.amount.orZero(),
                    taxesAmount = appointmentPayment.getTax()
                ) { tipPosPaymentTip ->
                    requestSavingAppointment(tipPosPaymentTip)
                }
            }
        }
    }

    //endregion

    /**
     * Creates tip selection, payment summary items and pay summary section.
     */
    private fun createTransactionSummaries() {
        // Tip and payment rows are built before the pay summary section is updated.
        createTipSelection()
        createPaymentSummaryItems()

        updatePaySummarySection()
    }

    /**
     * Trigger payment.
     */
    private fun triggerPayment() {
        // In the QuameraPay flow the status screen gets the appointment uid, the card id if a card
        // is selected, any external method, the tip and the booking source. The booking flow goes
        // to the confirmation screen instead.
        if (isQuameraPayEnabled) {
            navigateTo(
                QuameraPayStatusViewModel.EntryDataObject(
                    appointmentUid = bookingNavigationParams.appointmentDetails?.appointmentUid.orZero(),
                    selectedPaymentMethodId = (selectedPaymentMethod as? PaymentMethod.Card)?.paymentMethodDetails?.paymentMethodId,
                    externalPaymentMethod = bookingNavigationParams.appointmentParams?.externalPaymentMethod,
                    tip = bookingNavigationParams.appointmentPayment?.tip,
                    bookingSource = bookingSource,
                )
            )
        } else {
            goToBookingConfirm()
        }
    }

    private fun getCancellationInfo(): String {
        // The result is empty when no cancellation cutoff can be computed.
        return getCancellationDate(bookingNavigationParams)?.let {
            val currentDate = localizationHelperResolver.getCalendarInstance()
            val policyTime =
                bookingNavigationParams.businessData?.depositCancelTime
            // Before the cutoff, the text names the policy period and the cutoff time. For
            // example, a booking at 10:00 with a 2-hour policy gives 08:00. After the cutoff, a
            // fee-only or combined text without a date is shown.
            if (it.after(currentDate)) {
                getFormattedCancellationPolicyInfo(
                    policyTime,
                    it.time
                )
            } else {
                when {
                    // The combined text is used when there is both a prepayment and a fee, and the
                    // fee-only text otherwise.
                    bookingNavigationParams.hasPrepaymentAndCancellationFee() -> {
                        getFormattedPrepaymentAndCancellationInfo(
                            policyTime
                        )
                    }
                    else -> {
                        getFormattedCancellationFeeInfo(policyTime)
                    }
                }
            }
        }.orEmpty()
    }

    /**
     * The time delta is formatted as text and the deadline as a short time with a short date.
     */
    private fun getFormattedCancellationPolicyInfo(timeDelta: TimeDelta?, date: Date) =
        StringUtils.formatSafe(
            getString(R.string.booking_deposit_cancellation_policy_info),
            TextUtils.formatTimeDelta(timeDelta, resourcesResolver),
            localizationHelperResolver.formatShortTimeWithShortDate(date),
        )

    private fun getCancellationDate(bookingNavigationParams: BookingNavigationParams): Calendar? {
        // The result is null unless both the booking start and the policy delta exist. The cutoff
        // is the booking start minus the policy days, hours, minutes and months, in that order.
        // For example, a booking at 10:00 on the 5th with 1 day and 2 hours gives 08:00 on the
        // 4th.
        return safeLet(
            bookingNavigationParams.appointmentDetails?.bookedFromAsDate,
            bookingNavigationParams.businessData?.depositCancelTime
        ) { bookingFrom, policyTime ->
            (localizationHelperResolver.getCalendarInstance()).apply {
                time = bookingFrom

                add(Calendar.DATE, -policyTime.days)
                add(Calendar.HOUR, -policyTime.hours)
                add(Calendar.MINUTE, -policyTime.minutes)
                add(Calendar.MONTH, -policyTime.months)
            }
        }
    }

    /**
     * The text includes only the policy period, with no date.
     */
    private fun getFormattedCancellationFeeInfo(value: TimeDelta?) =
        StringUtils.formatSafe(
            getString(R.string.booking_deposit_cancellation_fee),
            TextUtils.formatTimeDelta(value, resourcesResolver)
        )

    private fun getFormattedPrepaymentAndCancellationInfo(value: TimeDelta?) =
        StringUtils.formatSafe(
            getString(R.string.booking_deposit_prepayment_and_cancellation_policy_info),
            TextUtils.formatTimeDelta(value, resourcesResolver)
        )

    /**
     * Check if quamera gift cards feature is available in this booking process.
     */
    private fun isQuameraGiftCardsFeatureAvailable(): Boolean {
        // The feature is off for a paid appointment that has no prepayment and no cancellation
        // fee. Otherwise it needs both the business flag and the app config flag.
        val hasPrepaymentOrCancellationFee = bookingNavigationParams.hasPrepaymentOrCancellationFee()
        if (!hasPrepaymentOrCancellationFee && bookingNavigationParams.isAppointmentWithPayment()) {
            return false
        } else {
            return bookingNavigationParams.businessData?.acceptQuameraGiftCards == true
                    && cacheResolver.getConfig()?.quameraGiftCardsEnabled == true
        }
    }

    /**
     * Check if quamera gift card appointment alert should be displayed.
     */
    private fun shouldDisplayQuameraGiftCardAlert(): Boolean {
        // Both conditions are needed: a gift card row in the current payment, and a title set
        // before the last save.
        return getGiftCardRow() != null && quameraGiftCardsAlertTitle != null
    }

    /**
     * Every exit carries the current appointment params, which dry-run saves may have changed.
     */
    private fun getExitDataObject(result: ExitDataObject.Result) =
        ExitDataObject(bookingNavigationParams.appointmentParams, result)

    /**
     * Request for gift cards wallet and navigate to the correct gift card flow depending if there are gift cards connected to user account OR not.
     */
    fun requestGiftCardsWalletAndNavigateToCorrectScreen() {
        // The wallet is fetched in the appointment view mode. The discounts screen opens when the
        // wallet or the user-added list has cards, and the code entry screen opens otherwise.
        resolve(
            requestCall = getRequestEndpoint(QuameraGiftCardsWalletRequest::class.java).get(
                viewMode = QuameraGiftCardsViewMode.APPOINTMENT_WALLET
            ),
            callback = {
                val exitDataObject = if (it.results.orEmpty().isNotEmpty() || quameraGiftCardsAddedByUser.isNotEmpty()) {
                    // Passes the current selection, or an empty list when none is set, so that the
                    // discounts screen can preselect it.
                    BookingDiscountsViewModel.EntryDataObject(
                        availableQuameraGiftCards = (it.results ?: listOf()),
                        addedQuameraGiftCards = quameraGiftCardsAddedByUser,
                        selectedQuameraGiftCardsIds = bookingNavigationParams.appointmentParams?.giftCardsIds ?: listOf(),
                    )
                } else {
                    QuameraGiftCardsCodeViewModel.EntryDataObject()
                }
                navigateTo(exitDataObject)
            }
        )
    }

    /**
     * Saves appointment (dry run) with the provided tip and refreshes the payment data.
     */
    private fun requestSavingAppointment(tip: PosPaymentTip?) {
        // The alert title is worked out from the gift card ids assigned before this call, so the
        // alert rebuilt in the callback can use it.
        createAlertHeaderForQuameraGiftCardAppointmentIfNeeded()

        bookingNavigationParams.appointmentParams?.let { params ->
            params.tip = tip
            resolve(
                requestCall = getSaveAppointmentRequest(params = params, tip = tip),
                callback = {
                    with(bookingNavigationParams) {
                        // The booking flow returns AppointmentResponse. Its details, payment and
                        // server-confirmed gift card ids replace the local ones. The QuameraPay
                        // flow returns AppointmentPayResponse, which updates the details and
                        // payment.
                        when (it) {
                            is AppointmentResponse -> {
                                appointmentDetails = it.appointmentDetails
                                params.giftCardsIds = it.appointmentPayment?.giftCardsIds.orEmpty()
                                appointmentPayment = it.appointmentPayment
                            }

                            is AppointmentPayResponse -> {
                                appointmentDetails = it.appointmentDetails
                                appointmentPayment = it.quameraPayPayment
                                // "tip_clicked" is reported only for the QuameraPay dry run.
                                reportEvent("tip_clicked")
                            }

                            else -> {}
                        }

                        // The tip sent back by the server overwrites the local tip, so later saves
                        // and exits use the server value.
                        appointmentPayment?.tip?.let {
                            appointmentParams?.tip = it
                        }
                    }

                    createTransactionSummaries()
                    createQuameraGiftCardItemParamsIfNeeded()

                    noShowProtectionInfoAlertParams.value = createNoShowProtectionInfoAlertParams()

                    if (getGiftCardRow() != null) { // if gift cards added - set right payment context
                        // With a gift card row, the selected method is cleared and only the method
                        // item and pay summary are refreshed. Otherwise payment methods are set up
                        // again for paid appointments.
                        selectedPaymentMethod = null

                        updatePaymentMethodItem()
                        updatePaySummarySection()
                    } else { // otherwise update payments methods
                        if (bookingNavigationParams.isAppointmentWithPayment()) {
                            setupPaymentsMethods(bookingNavigationParams.appointmentPayment?.externalPartners)
                        }
                    }
                }
            )
        }
    }

    /**
     * Request for timeslots for provided service.
     */
    private fun requestTimeSlotsForService() {
        // When no request can be built, no check is made and the screen stays open.
        getTimeSlotsRequestCall()?.let { call ->
            resolve(
                requestCall = call,
                callback = {
                    val slots = it.timeSlots
                    if (slots.isNullOrEmpty().not() && isAppointmentTimeSlotValid(slots?.firstOrNull()?.slots)) {
                        // all is ok
                    } else {
                        finishWithResult(getExitDataObject(ExitDataObject.Result.INVALID_TIMESLOT))
                    }
                }
            )
        }
    }

    private fun getTimeSlotsRequestCall(): Call<ServiceTimeSlotsAndResourcesForBookingResponse>? {
        // Only the first subbooking is sent, with its add-ons and service variant id.
        val timeSlotSubbookingList = ArrayList<TimeSlotSubbooking>()
        bookingNavigationParams.appointmentParams?.subbookings?.firstOrNull()?.let {
            timeSlotSubbookingList.add(
                TimeSlotSubbooking(
                    addOns = it.addOns,
                    serviceVariantId = it.serviceVariantMultiMode?.id
                )
            )
        }

        // The current appointment date is preferred over the original one.
        val calendar = localizationHelperResolver.getCalendarInstance()
        val originalAppointment = bookingNavigationParams.originalAppointmentDetails

        // Use current appointment date or original appointment date
        val startDate = bookingNavigationParams.appointmentDetails?.bookedFromAsDate
            ?: originalAppointment?.bookedFromAsDate

        startDate?.let { calendar.time = it }

        // Start and end dates are the same, so only one day of slots is requested. That day is the
        // current or original appointment day, and the current date only when neither is known.
        val todayDateString = DateFormatUtils.formatAsString(calendar.time, DateFormatUtils.FORMAT_ONLY_DATE)

        // The start and end dates are equal, so exactly one day is requested.
        val timeSlotsRequestParams = TimeSlotsRequestParams(
            startDate = todayDateString,
            endDate = todayDateString,
            subbookings = timeSlotSubbookingList,
        )

        // call ServiceTimeSlotsAndResourcesRequest endpoint
        val request = getRequestEndpoint(ServiceTimeSlotsAndResourcesRequest::class.java)

        // An edited booking queries slots for the original appointment uid, and a new booking
        // queries by business only. A missing business id is sent as 0.
        return if (bookingNavigationParams.originalAppointmentDetails != null) {
            request
                .getForExistingBooking(
                    businessId = bookingNavigationParams.businessData?.id ?: 0,
                    appointmentId = bookingNavigationParams.originalAppointmentDetails?.appointmentUid ?: 0,
                    params = timeSlotsRequestParams,
                )
        } else if (bookingNavigationParams.appointmentDetails != null) {
            request
                .get(
                    businessId = bookingNavigationParams.businessData?.id ?: 0,
                    params = timeSlotsRequestParams
                )
        } else null
    }

    /**
     * Check if timeslot for appointment is valid.
     */
    private fun isAppointmentTimeSlotValid(timeSlots: List<TimeSlot>?): Boolean {
        // check if actual appointment date exists in request response
        bookingNavigationParams.appointmentDetails?.bookedFromAsDate?.let { actualAppointmentSlotDate ->
            val actualAppointmentSlotDateCalendar = Calendar.getInstance()
            // The booked start is split into hour and minute for comparison with each slot's Hour.
            actualAppointmentSlotDateCalendar.time = actualAppointmentSlotDate

            return timeSlots?.any { timeSlot ->
                timeSlot.slotAsHour == Hour(
                    hour = actualAppointmentSlotDateCalendar.get(Calendar.HOUR_OF_DAY),
                    minute = actualAppointmentSlotDateCalendar.get(Calendar.MINUTE)
                )
            } ?: false
        }

        // Without a booked date, the slot counts as invalid.
        return false
    }

    private fun goToBookingConfirm() {
        // The whole navigation params object and the analytics params are handed on, including any
        // payment method written by earlier steps.
        navigateTo(
            OldBookingConfirmViewModel.EntryDataObject(
                bookingNavigationParams = bookingNavigationParams,
                bookingEventParams = bookingEventParams
            )
        )
    }

    /**
     * The QuameraPay flow sends a tip-only dry run to the pay endpoint. The booking flow sends an
     * edit dry run when an original appointment exists, and a create dry run otherwise.
     */
    private fun getSaveAppointmentRequest(params: AppointmentParams, tip: PosPaymentTip?): Call<out BaseResponse> {
        return if (isQuameraPayEnabled) {
            // In the QuameraPay flow the dry run sends only the tip for the existing appointment.
            // The other appointment params are not part of that request.
            return getRequestEndpoint(AppointmentPayRequest::class.java).postDryRun(
                appointmentId = bookingNavigationParams.appointmentDetails?.appointmentUid.orZero(),
                appointmentParams = AppointmentParams(tip = tip)
            )
        } else {
            bookingNavigationParams.originalAppointmentDetails
                ?.let {
                    // The edit dry run uses the original appointment uid together with the full
                    // current params.
                    getRequestEndpoint(EditAppointmentRequest::class.java, RequestType.Quamera(true))
                        .putDryRun(
                            it.appointmentUid,
                            params
                        )
                }
                ?: getRequestEndpoint(CreateAppointmentRequest::class.java, RequestType.Quamera(true))
                    .postDryRun(
                        businessId = bookingNavigationParams.businessData?.id ?: 0,
                        appointmentParams = params
                    )
        }
    }

    private fun getGiftCardRow(): AppointmentPaymentSummaryRow? {
        // The result is null when the payment is not an AppointmentPayment or has no gift card
        // row.
        return getAppointmentPaymentCasted()
            ?.giftCardRow
    }

    /**
     * This is null for QuameraPay payments, so gift card rows and the pay-later summary are never
     * present in that flow.
     */
    private fun getAppointmentPaymentCasted(): AppointmentPayment? {
        return bookingNavigationParams.appointmentPayment as? AppointmentPayment
    }

    private fun createAlertHeaderForQuameraGiftCardAppointmentIfNeeded() {
        // The title is reset before each save so that a removed selection clears the alert.
        // Appointments without payment never get a title.
        if (bookingNavigationParams.isAppointmentWithPayment()) {
            quameraGiftCardsAlertTitle = null

            if (
                bookingNavigationParams.appointmentParams?.giftCardsIds.orEmpty().isNotEmpty()
            ) {
                // The title follows the same priority as the deposit alert: prepayment and fee
                // first, then fee only, then prepayment.
                quameraGiftCardsAlertTitle = when {
                    bookingNavigationParams.hasPrepaymentAndCancellationFee() -> getString(R.string.quamera_gift_cards_booking_alert_header_deposit_and_cf)
                    bookingNavigationParams.hasCancellationFee() -> getString(R.string.quamera_gift_cards_booking_alert_header_cf)
                    else -> getString(R.string.quamera_gift_cards_booking_alert_header_deposit)
                }
            }
        }
    }

    private fun assignGiftCardsIds(list: List<String>) {
        // An empty list is stored as null, so the params carry no gift card ids rather than an
        // empty list.
        bookingNavigationParams.appointmentParams?.giftCardsIds = list.ifEmpty { null }
    }
}
