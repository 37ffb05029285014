/*
 * Backs a booking confirmation screen. start() receives the booking navigation params and builds
 * the appointment info, appointment summary, tip, payment summary and alert items from them.
 * Payment method choice is handed to the base transaction model. A tip change or gift card
 * selection sends a dry-run save request, puts the response's appointment details and payment into
 * the shared bookingNavigationParams, and rebuilds every derived item from them. Results from the
 * confirm, gift card code and discounts screens come back through handleBeBackWithData, and the
 * screen finishes with an ExitDataObject that carries the current appointment params and a result.
 */
package net.quamera.customer.mvvm.bookingpayment

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.networking.RequestType
import net.quamera.common.base.utils.DateFormatUtils
import net.quamera.common.base.utils.isMoreThanZero
import net.quamera.common.base.utils.isNotZero
import net.quamera.common.base.utils.letMoreThanZero
import net.quamera.common.base.utils.safeLet
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.base.utils.zeroIfNull
import net.quamera.common.ui.textindicators.AlertParams
import net.quamera.customer.R
import net.quamera.customer.basic.android.utils.text.TextUtils
import net.quamera.customer.basic.android.views.compose.AppointmentInfoItemParams
import net.quamera.customer.basic.android.views.compose.AppointmentSummaryParams
import net.quamera.customer.basic.android.views.compose.bookingpayment.QuameraGiftCardItemParams
import net.quamera.customer.basic.logic.navigation.bookingpayment.BookingDiscountsEntryDataObject
import net.quamera.customer.basic.logic.navigation.bookingpayment.BookingDiscountsExitDataObject
import net.quamera.customer.basic.logic.navigation.booksygiftcards.QuameraGiftCardsCodeEntryDataObject
import net.quamera.customer.basic.logic.navigation.booksygiftcards.QuameraGiftCardsCodeExitDataObject
import net.quamera.customer.basic.logic.navigation.dialogs.hint.HintDialogEntryDataObject
import net.quamera.customer.basic.logic.utils.analytics.AnalyticsConstants
import net.quamera.customer.basic.logic.utils.analytics.isTrySomethingNewGallery
import net.quamera.customer.booking.analytics.BookingEventAction
import net.quamera.customer.booking.analytics.BookingScreenName
import net.quamera.customer.data.BookingEventParams
import net.quamera.customer.data.BookingNavigationParams
import net.quamera.customer.lib.connection.request.cust.CreateAppointmentRequest
import net.quamera.customer.lib.connection.request.cust.EditAppointmentRequest
import net.quamera.customer.lib.connection.request.cust.ServiceTimeSlotsAndResourcesRequest
import net.quamera.customer.lib.connection.request.cust.booksygiftcards.QuameraGiftCardsWalletRequest
import net.quamera.customer.lib.connection.response.cust.ServiceTimeSlotsAndResourcesForBookingResponse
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
import net.quamera.customer.lib.data.cust.booksygiftcards.QuameraGiftCardsViewMode
import net.quamera.customer.lib.data.cust.pos.PosExternalPaymentMethod
import net.quamera.customer.lib.data.cust.pos.PosPaymentTip
import net.quamera.customer.lib.data.cust.pos.PosTipType
import net.quamera.customer.mvvm.booking.OldBookingConfirmViewModel
import net.quamera.customer.mvvm.payments.BaseTransactionViewModel
import net.quamera.customer.mvvm.payments.createParams
import net.quamera.customer.payments.android.views.PaymentSummaryItemParams
import net.quamera.customer.payments.logic.data.PaymentMethod
import net.quamera.customer.utils.AppointmentUtils
import net.quamera.customer.utils.NavigationUtils
import net.quamera.customer.utils.datadog.BookingCujFlow
import net.quamera.customer.utils.featuremanagement.FeatureFlags
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject
import java.util.ArrayList
import java.util.Calendar
import java.util.Date

/**
 * Typed on its own EntryDataObject, so start() receives the BookingNavigationParams. Nearly every
 * member reads those params, so start() must run before them, because bookingNavigationParams and
 * bookingEventParams are lateinit and throw if read while unset.
 */
class OldBookingSummaryAndTransactionViewModel :
    BaseTransactionViewModel<OldBookingSummaryAndTransactionViewModel.EntryDataObject>() {

    // region Params

    lateinit var bookingEventParams: BookingEventParams
    /**
     * Shared mutable state for the whole screen. It is assigned once in start(). After that, the
     * dry-run callback changes it in place (appointmentDetails, appointmentPayment, gift card ids,
     * tip), and so do the payment choices stored on appointmentParams. Every item builder reads it
     * again each time it runs.
     */
    lateinit var bookingNavigationParams: BookingNavigationParams

    /**
     * Taken from the "booking_source" event property in start(), or Undefined when that property
     * is missing or has another type. rumParams returns it together with the navigation params.
     */
    private var bookingSource: AnalyticsConstants.BookingSource? = null

    /**
     * Header text for the gift card alert. It is only written in
     * createAlertHeaderForQuameraGiftCardAppointmentIfNeeded, and only for appointments with
     * payment: it gets a header when the params carry gift card ids, and becomes null when they
     * carry none. The gift card alert also needs this value to be non-null.
     */
    private var quameraGiftCardsAlertTitle: String? = null

    // endregion

    // region Values

    val noShowProtectionInfoAlertParams = MutableStateFlow<AlertParams?>(value = null)

    /**
     * Written only when the gift card feature is available for this booking; otherwise it keeps
     * its initial null.
     */
    val quameraGiftCardItemParams = MutableStateFlow<QuameraGiftCardItemParams?>(value = null)

    // The flow may be collected before start(), so the navigation params are checked for initialization.
    val cancellationFeePreAuthAlertParams: StateFlow<AlertParams?> =
        showBottomDepositAgreementInfo.mapAsStateInViewModelScope(null) {
            // The params' own cancellationFeePreAuthMessage is preferred. When that is null, a
            // fixed pre-authorization string is used, but only if the appointment params mark
            // cancellationFeePreAuthFlow as true; otherwise the message is null.
            val message = if (::bookingNavigationParams.isInitialized) {
                bookingNavigationParams
                    .takeIf { it.cancellationFeePreAuthMessage != null }
                    ?.cancellationFeePreAuthMessage
                    ?: bookingNavigationParams.appointmentParams
                        ?.takeIf { it.cancellationFeePreAuthFlow == true }
                        ?.let { getString(R.string.booking_cancellation_fee_pre_authorization_info) }
            } else {
                null
            }

            // The map runs whenever showBottomDepositAgreementInfo changes, and
            // getActionButtonText sets that flag as a side effect; selectedPaymentMethod is read
            // at that moment. Example: flag true, a card selected and a non-empty message give a
            // Security alert, while the same state with BLIK selected gives null.
            if (selectedPaymentMethod is PaymentMethod.Card && !message.isNullOrEmpty()) {
                AlertParams(text = message, type = AlertParams.Type.Security)
            } else {
                null
            }
        }

    /**
     * Gift cards the user entered on this screen. A code-screen result appends one card, and a
     * discounts-screen result replaces the whole list. The list is passed back into the discounts
     * screen so that those cards show up again on later visits.
     */
    private var quameraGiftCardsAddedByUser: List<QuameraGiftCard> = emptyList()

    // endregion

    // region Base Overrides

    override fun handleBeBackWithData(data: CommonExitDataObject) {
        // Routes results by the type of the returning screen's exit object; any other type is
        // ignored.
        when (data) {
            is OldBookingConfirmViewModel.ExitDataObject -> when (data.result) {
                // The confirm screen's results are mapped onto this screen's own exit results, so
                // the caller only ever sees ExitDataObject.Result values.
                OldBookingConfirmViewModel.Result.LOGIN_NEEDED -> {
                    finishWithResult(result = getExitDataObject(result = ExitDataObject.Result.LOGIN_NEEDED))
                }
                OldBookingConfirmViewModel.Result.TIME_SLOT_INVALID -> {
                    finishWithResult(result = getExitDataObject(result = ExitDataObject.Result.INVALID_TIMESLOT))
                }
                // Handled exactly as a back press, so it also cancels profiling for paid bookings
                // and reports "cancel_clicked".
                OldBookingConfirmViewModel.Result.BAD_APPOINTMENT_PARAMS -> {
                    backPressed()
                }
                OldBookingConfirmViewModel.Result.CANCELLED -> {
                    // After the confirm step is cancelled, profiling starts again for bookings
                    // with a prepayment or cancellation fee, as in start(). The booked slot is
                    // then re-checked and the screen exits with INVALID_TIMESLOT if the slot is
                    // gone.
                    if (bookingNavigationParams.hasPrepaymentOrCancellationFee()) {
                        externalToolsResolver.startNethoneProfiling()
                    }
                    requestTimeSlotsForService()
                }
                // Nothing happens here for this result.
                OldBookingConfirmViewModel.Result.EDIT_CARD -> Unit
            }
            is QuameraGiftCardsCodeExitDataObject -> if (data.isResultOk()) {
                showSuccessToast(R.string.quamera_gift_card_added)

                // A returned card is appended to the user's list and becomes the only selected id,
                // replacing any earlier selection.
                data.giftCard?.let { giftCard ->
                    quameraGiftCardsAddedByUser = quameraGiftCardsAddedByUser + giftCard
                    assignGiftCardsIds(selectedQuameraGiftCardsIds = listOf(giftCard.id))
                }

                // The dry run is sent even when no card came back, keeping the tip already stored
                // on the appointment params.
                requestSavingAppointment(tip = bookingNavigationParams.appointmentParams?.tip)
            }
            is BookingDiscountsExitDataObject -> {
                with(data) {
                    // The user-added list is copied even when the result is not OK, so cards added
                    // inside the wallet survive a cancel. Changing the selection and sending the
                    // dry run happen only on an OK result.
                    this@OldBookingSummaryAndTransactionViewModel.quameraGiftCardsAddedByUser = quameraGiftCardsAddedByUser
                    if (isResultOk()) {
                        // An empty selection is stored as null, which removes any gift cards from
                        // the appointment params.
                        assignGiftCardsIds(selectedQuameraGiftCardsIds = selectedQuameraGiftCardsIds)
                        requestSavingAppointment(tip = bookingNavigationParams.appointmentParams?.tip)
                    }
                }
            }
        }
    }

    /**
     * Cancels profiling for bookings with a prepayment or cancellation fee, then reports the
     * cancel event before finishing with CANCELED and the current appointment params.
     */
    override fun backPressed() {
        if (bookingNavigationParams.hasPrepaymentOrCancellationFee()) {
            externalToolsResolver.cancelNethoneProfiling()
        }
        reportEventIfNeeded(eventAction = "cancel_clicked")
        finishWithResult(result = getExitDataObject(result = ExitDataObject.Result.CANCELED))
    }

    /**
     * The steps run in a fixed order: bookingNavigationParams is assigned first because every
     * later helper reads it, and bookingEventParams is created before any event is reported.
     */
    override fun start(data: EntryDataObject) {
        bookingNavigationParams = data.bookingNavigationParams

        headerText.value = getString(R.string.booking_confirmation)

        // Requires both the appointment's medical-consent flag and the feature flag.
        shouldShowMedicalConsent = bookingNavigationParams.appointmentDetails?.showMedicalConsent == true &&
                externalToolsResolver.featureFlagsGet(FeatureFlags.FEATURE_SHOW_QUAMERA_MED_CONSENTS)

        cancellationPolicy = bookingNavigationParams.businessData?.depositPolicy
        eventProperties = bookingNavigationParams.eventProperties.toMutableMap()

        // This runs before any dry run, so quameraGiftCardsAlertTitle is still null and the gift
        // card branch of the alert cannot be chosen on entry.
        createNoShowProtectionInfoAlertParams().let {
            noShowProtectionInfoAlertParams.value = it
        }

        bookingCujFlow = bookingNavigationParams.bookingCujFlow

        // setWayOfAdding runs only when the property holds a BookingSource. Otherwise the
        // exception is recorded and Undefined is stored, with bookingEventParams built for
        // Undefined.
        bookingSource = eventProperties?.get(
            "booking_source"
        ).let { bookingSource ->
            if (bookingSource != null && bookingSource is AnalyticsConstants.BookingSource) {
                // bookingEventParams must exist before wayOfAdding reads its paymentType.
                createBookingEventParams(bookingSource = bookingSource)
                wayOfAdding = bookingEventParams.paymentType
                bookingSource
            } else {
                // The recorded exception carries all event property values joined together, so the
                // report shows what was present instead of a valid source.
                externalToolsResolver.firebaseCrashlyticsRecordException(
                    exception = AnalyticsConstants.UndefinedBookingSourceException(eventProperties?.values?.joinToString().orEmpty())
                )
                createBookingEventParams(bookingSource = AnalyticsConstants.BookingSource.Undefined)
                AnalyticsConstants.BookingSource.Undefined
            }
        }
        // Tracked after bookingSource is resolved and bookingEventParams exists.
        trackBookingAction(
            BookingCujFlow.Action.APPOINTMENT_CONFIRMATION_OPENED
        )

        // The info item, summary item, discount banner, transaction summaries and gift card item
        // are all built from the params as they stood on entry. requestSavingAppointment rebuilds
        // the transaction summaries and the gift card item later.
        createAppointmentInfoItem()
        createAppointmentSummaryItem()
        showDiscountInfoBanner.value = bookingSource?.isTrySomethingNewGallery() == true
        createTransactionSummaries()
        createQuameraGiftCardItemParamsIfNeeded()

        // For paid appointments, "view_opened" is reported from the setup callback.
        // reportEventIfNeeded reads paymentMethods and selectedPaymentMethod, so reporting after
        // setup lets the wallet and card-on-file fields reflect the methods that were loaded.
        if (bookingNavigationParams.isAppointmentWithPayment()) {
            setupPaymentsMethods(
                externalPartners = bookingNavigationParams.appointmentPayment?.externalPartners
            ) {
                reportEventIfNeeded(eventAction = "view_opened")
            }
        } else {
            reportEventIfNeeded(eventAction = "view_opened")
        }

        // Profiling starts only when the booking has a prepayment or a cancellation fee;
        // backPressed cancels it under the same condition.
        if (bookingNavigationParams.hasPrepaymentOrCancellationFee()) {
            externalToolsResolver.startNethoneProfiling()
        }
    }

    /**
     * The first match wins. When momentPayData is present, the model goes straight to confirm
     * without choosing a payment method, even for paid appointments.
     */
    override fun tryToInitiatePayment() {
        when {
            bookingNavigationParams.momentPayData != null -> {
                goToBookingConfirm()
            }
            // Google Pay is offered the appointment total. A card stores its payment method id on
            // the appointment params, and BLIK stores its code wrapped as an external payment
            // method; both then go on to confirm.
            bookingNavigationParams.isAppointmentWithPayment() -> {
                choosePaymentMethodAndGoToConfirm(
                    googlePayTransactionValue = bookingNavigationParams.appointmentPayment?.getTotal(),
                    cardPaymentMethodAction = {
                        bookingNavigationParams.appointmentParams?.let { appointmentParams ->
                            appointmentParams.setPaymentMethod(
                                (selectedPaymentMethod as PaymentMethod.Card).paymentMethodDetails.paymentMethodId
                            )
                        }
                        goToBookingConfirm()
                    },
                    blikPaymentMethodAction = { externalPaymentCode ->
                        bookingNavigationParams.appointmentParams?.setExternalPaymentMethod(
                            PosExternalPaymentMethod.createForBlik(code = externalPaymentCode)
                        )
                        goToBookingConfirm()
                    }
                )
            }
            else -> {
                // "proceed_clicked" is reported only on this unpaid path; paid paths go through
                // the base method choice.
                reportEventIfNeeded(eventAction = "proceed_clicked")
                goToBookingConfirm()
            }
        }
    }

    /**
     * The branches are checked in order and the first match wins. Each branch also sets
     * showBottomDepositAgreementInfo, which drives cancellationFeePreAuthAlertParams. Example: a
     * paid appointment with a prepayment and a gift card row gets "confirm and book" with the flag
     * true, before any check on the selected method.
     */
    override fun getActionButtonText(): String = when {
        !bookingNavigationParams.isAppointmentWithPayment() -> {
            showBottomDepositAgreementInfo.value = false
            getString(R.string.quamera_gift_cards_confirm_and_book)
        }
        bookingNavigationParams.hasPrepaymentOrCancellationFee() && getGiftCardRow() != null -> {
            showBottomDepositAgreementInfo.value = true
            getString(R.string.quamera_gift_cards_confirm_and_book)
        }
        // With no selected method and no momentPayData, the button asks the user to add a card and
        // the flag is cleared.
        selectedPaymentMethod == null && bookingNavigationParams.momentPayData == null -> {
            showBottomDepositAgreementInfo.value = false
            getString(R.string.pos_card_add)
        }
        // Reached only when a method is selected or momentPayData exists. A disabled current
        // method asks the user to update the card.
        isCurrentPaymentMethodDisabled() -> {
            showBottomDepositAgreementInfo.value = true
            resourcesResolver.getString(R.string.pos_card_update_information)
        }
        // The label joins a pay text and the formatted total. BLIK uses the pay-to-confirm text
        // with the dot-with-spaces separator; any other method uses the plain pay text with a
        // space.
        bookingNavigationParams.hasPrepayment() -> {
            showBottomDepositAgreementInfo.value = true
            val (resId, separator) = if (selectedPaymentMethod is PaymentMethod.Blik) {
                R.string.booking_pay_to_confirm to StringUtils.Format2Values.DOT_WITH_SPACES
            } else {
                R.string.pos_transaction_pay to StringUtils.Format2Values.SPACE
            }
            StringUtils.format2Values(
                value1 = getString(resId),
                value2 = parseCurrency(bookingNavigationParams.appointmentPayment?.getTotal()),
                format = separator
            )
        }
        else -> {
            // The remaining case, for example an appointment with only a cancellation fee, shows a
            // plain confirm label.
            showBottomDepositAgreementInfo.value = true
            getString(R.string.confirm)
        }
    }

    /**
     * A chosen tip triggers a dry run that saves it. A null tip only rebuilds the tip selection
     * from the current payment, without sending a request.
     */
    override fun handleCustomTipSelection(selectedTip: PosPaymentTip?) {
        selectedTip?.let {
            requestSavingAppointment(it)
        } ?: run {
            createTipSelection()
        }
    }

    /**
     * The token is stored as the external payment method on the appointment params before going to
     * confirm.
     */
    override fun handleGooglePaySuccessRequest(googlePayToken: String?) {
        bookingNavigationParams.appointmentParams?.setExternalPaymentMethod(
            PosExternalPaymentMethod.createForGooglePay(token = googlePayToken)
        )
        goToBookingConfirm()
    }

    override fun getExitDataObjectForLoginNeeded(): ExitDataObject =
        getExitDataObject(result = ExitDataObject.Result.LOGIN_NEEDED)

    /**
     * Refreshes the wallet and card-on-file fields before each report, because bookingEventParams
     * is rebuilt after dry runs and those fields depend on the current payment state.
     */
    override fun reportEventIfNeeded(eventAction: String) {
        bookingEventParams.isWallet = selectedPaymentMethod == PaymentMethod.GooglePay
        bookingEventParams.cardOnFile = paymentMethods.any { it is PaymentMethod.Card }

        analyticsResolver.reportBookingAction(
            eventAction = BookingEventAction.entries.first { it.action.value == eventAction },
            screenName = BookingScreenName.APPOINTMENT_CONFIRMATION,
            bookingEventParams = bookingEventParams,
            cardStatus = (selectedPaymentMethod as? PaymentMethod.Card)?.paymentMethodDetails?.internalStatus,
            quameraGiftCardAdded = if (isQuameraGiftCardsFeatureAvailable()) quameraGiftCardsAddedByUser.isNotEmpty() else null,
            customTipAdded = bookingNavigationParams.appointmentPayment?.tip?.takeIf {
                // customTipAdded is null for unpaid appointments or when there is no tip;
                // otherwise it is true only for a tip of type BY_HAND. The gift card flag is null
                // whenever the feature is unavailable.
                bookingNavigationParams.isAppointmentWithPayment()
            }?.let { it.type == PosTipType.BY_HAND }
        )
    }

    /**
     * False only when no method is selected and there is no momentPayData; this matches the
     * add-card branch of getActionButtonText.
     */
    override fun shouldShowDepositAgreementInfo(): Boolean = when {
        selectedPaymentMethod == null && bookingNavigationParams.momentPayData == null -> {
            false
        }
        else -> {
            true
        }
    }

    /**
     * The prepayment's promoted method is returned only for appointments with a prepayment;
     * otherwise the result is null.
     */
    override fun getPromotedDefaultMethodContext(promotedPaymentMethods: PromotedPaymentMethods): PromotedPaymentMethod? =
        promotedPaymentMethods.prepayment.takeIf { bookingNavigationParams.hasPrepayment() }

    /**
     * Pairs the navigation params with the resolved booking source, which is null only before
     * start() sets it.
     */
    override fun rumParams(): Pair<BookingNavigationParams, AnalyticsConstants.BookingSource?> =
        bookingNavigationParams to bookingSource

    // endregion

    // region Values related

    private fun createQuameraGiftCardItemParamsIfNeeded() {
        // The discount text is the formatted value of the gift card row, or null when the payment
        // has no such row.
        if (isQuameraGiftCardsFeatureAvailable()) {
            quameraGiftCardItemParams.value = QuameraGiftCardItemParams.create(
                discount = getGiftCardRow()?.value?.let { parseCurrency(it) },
                onButtonClicked = GiftCardsWalletReference(this)
            )
        }
    }

    /**
     * The first matching branch of the when picks the title and content pair; a null pair means no
     * alert.
     */
    private fun createNoShowProtectionInfoAlertParams(): AlertParams? {
        val displayQuameraGiftCardAlert = shouldDisplayQuameraGiftCardAlert()
        val alertContent = with(bookingNavigationParams) {
            when {
                // The gift card alert ranks above all others and pairs the stored header with a
                // fixed content string.
                displayQuameraGiftCardAlert -> quameraGiftCardsAlertTitle to
                        getString(R.string.quamera_gift_cards_booking_alert_content)
                // When an existing appointment only allows a change of time or note, no alert is
                // built.
                originalAppointmentDetails?.availableActions?.isChangeTimeOrNote == true -> null
                // Unpaid appointments get the no-payment warning only when the condition below
                // holds. Example: a pay-later value of exactly zero fails the last test and gives
                // no alert.
                !isAppointmentWithPayment() -> {
                    val payLaterValue = getAppointmentPaymentCasted()?.payLaterSummary?.value
                    val quameraPayAvailability = appointmentDetails?.paymentInfo?.quameraPayAvailability
                    (getString(R.string.booking_confirmation_no_payment_alert_header) to
                            getString(R.string.booking_confirmation_no_payment_alert_description)).takeIf {
                        // The no-payment warning needs Quamera Pay info with a closed payment
                        // window, a positive total, and a pay-later value that is absent or
                        // non-zero.
                        quameraPayAvailability != null && !quameraPayAvailability.isPaymentWindowOpen &&
                                appointmentDetails?.totalValue.isMoreThanZero() &&
                                (payLaterValue == null || payLaterValue.isNotZero())
                    }
                }
                else -> getString(
                    when {
                        // The title is the combined text when both a prepayment and a cancellation
                        // fee apply, the cancellation fee text when only the fee applies, and the
                        // prepayment text otherwise. The content is the cancellation info in
                        // either fee case and a fixed prepayment text otherwise.
                        hasPrepaymentAndCancellationFee() -> R.string.booking_deposit_prepayment_and_cancellation_requires
                        hasCancellationFee() -> R.string.booking_deposit_cancellation_fee_requires
                        else -> R.string.booking_deposit_prepayment_requires
                    }
                ) to if (hasPrepaymentAndCancellationFee() || hasCancellationFee()) {
                    getCancellationInfo()
                } else {
                    getString(R.string.booking_deposit_prepayment)
                }
            }
        }

        // The title is bolded and joined to the content with an HTML line break. The type is
        // Warning only when the appointment is unpaid and the gift card alert is not shown; every
        // other case is Neutral.
        return alertContent?.let {
            val (title, content) = it
            AlertParams(
                text = TextUtils.getTextWithBoldSubstring("$title<br>$content", title),
                type = if (!bookingNavigationParams.isAppointmentWithPayment() && !displayQuameraGiftCardAlert) {
                    AlertParams.Type.Warning
                } else {
                    AlertParams.Type.Neutral
                }
            )
        }
    }

    /**
     * Runs only for paid appointments, using the gift card ids currently on the params. The header
     * is chosen in the same order as the deposit titles, and it becomes null when the list is
     * missing or empty. For unpaid appointments the previous value is left unchanged.
     */
    private fun createAlertHeaderForQuameraGiftCardAppointmentIfNeeded() {
        if (bookingNavigationParams.isAppointmentWithPayment()) {
            quameraGiftCardsAlertTitle = bookingNavigationParams.appointmentParams?.giftCardsIds?.takeIf { it.isNotEmpty() }?.let {
                getString(
                    with(bookingNavigationParams) {
                        when {
                            hasPrepaymentAndCancellationFee() -> R.string.quamera_gift_cards_booking_alert_header_deposit_and_cf
                            hasCancellationFee() -> R.string.quamera_gift_cards_booking_alert_header_cf
                            else -> R.string.quamera_gift_cards_booking_alert_header_deposit
                        }
                    }
                )
            }
        }
    }

    /**
     * Both a gift card row in the payment and a header are required, so the alert appears only
     * after a dry run whose request carried gift card ids and whose response has a gift card row.
     */
    private fun shouldDisplayQuameraGiftCardAlert() = getGiftCardRow() != null && quameraGiftCardsAlertTitle != null

    /**
     * Returns an empty string when no cancellation date can be computed. The pre-authorization
     * flow takes precedence whatever the date is. Otherwise a future cancellation date gives the
     * policy text with that date, and a past date gives a text without one.
     */
    private fun getCancellationInfo(): String {
        val cancellationDate = getCancellationDate(bookingNavigationParams = bookingNavigationParams)
        return if (cancellationDate != null) {
            val calendarInstance = localizationHelperResolver.getCalendarInstance()
            val depositCancelTime: TimeDelta? = bookingNavigationParams.businessData?.depositCancelTime

            if (bookingNavigationParams.isCancellationFeePreAuthFlow()) {
                StringUtils.formatSafe(
                    getString(R.string.booking_deposit_cancellation_pre_auth_info),
                    TextUtils.formatTimeDelta(
                        timeDelta = depositCancelTime,
                        resourcesResolver = resourcesResolver
                    )
                )
            } else if (cancellationDate.after(calendarInstance)) {
                // Example: booked for 10:00 with a 1-day delta gives 10:00 the day before. If that
                // is still ahead of now, the text shows both the delta and that date and time.
                getFormattedCancellationPolicyInfo(depositCancelTime, cancellationDate.time)
            } else {
                // The deadline has already passed, so only the delta is shown, worded for a
                // prepayment plus fee or for a fee alone.
                if (bookingNavigationParams.hasPrepaymentAndCancellationFee()) {
                    getFormattedPrepaymentAndCancellationInfo(depositCancelTime)
                } else {
                    getFormattedCancellationFeeInfo(depositCancelTime)
                }
            }
        } else {
            null
        }.orEmpty()
    }

    /**
     * Formats two values: the delta and the deadline as a short time with a short date.
     */
    private fun getFormattedCancellationPolicyInfo(depositCancelTime: TimeDelta?, cancellationDate: Date) =
        StringUtils.formatSafe(
            getString(R.string.booking_deposit_cancellation_policy_info),
            TextUtils.formatTimeDelta(
                timeDelta = depositCancelTime,
                resourcesResolver = resourcesResolver
            ),
            localizationHelperResolver.formatShortTimeWithShortDate(
                date = cancellationDate
            )
        )

    /**
     * Formats only the delta, using the prepayment-and-cancellation wording.
     */
    private fun getFormattedPrepaymentAndCancellationInfo(depositCancelTime: TimeDelta?) =
        StringUtils.formatSafe(
            getString(R.string.booking_deposit_prepayment_and_cancellation_policy_info),
            TextUtils.formatTimeDelta(
                timeDelta = depositCancelTime,
                resourcesResolver = resourcesResolver
            )
        )

    /**
     * Formats only the delta, using the cancellation-fee-only wording.
     */
    private fun getFormattedCancellationFeeInfo(depositCancelTime: TimeDelta?) =
        StringUtils.formatSafe(
            getString(R.string.booking_deposit_cancellation_fee),
            TextUtils.formatTimeDelta(
                timeDelta = depositCancelTime,
                resourcesResolver = resourcesResolver
            )
        )

    /**
     * safeLet yields null unless both the booking start and depositCancelTime are present.
     * Otherwise the delta is subtracted from the booking start in a fresh calendar from the
     * localization helper.
     */
    private fun getCancellationDate(bookingNavigationParams: BookingNavigationParams): Calendar? =
        safeLet(
            bookingNavigationParams.appointmentDetails?.bookedFromAsDate,
            bookingNavigationParams.businessData?.depositCancelTime
        ) { bookingDate, cancellationFeePeriod ->
            localizationHelperResolver.getCalendarInstance().also { calendar ->
                calendar.time = bookingDate
                // The parts are subtracted as days, hours, minutes, then months. Example: 1 March
                // 10:00 in a non-leap year minus 1 day, 2 hours and 30 minutes gives 28 February
                // 07:30.
                calendar.add(Calendar.DATE, -cancellationFeePeriod.days)
                calendar.add(Calendar.HOUR, -cancellationFeePeriod.hours)
                calendar.add(Calendar.MINUTE, -cancellationFeePeriod.minutes)
                calendar.add(Calendar.MONTH, -cancellationFeePeriod.months)
            }
        }

    /**
     * All three must hold: the appointment has a prepayment or fee or is unpaid, the business
     * accepts gift cards, and the cached config enables them. A paid appointment with neither a
     * prepayment nor a fee never qualifies.
     */
    private fun isQuameraGiftCardsFeatureAvailable() =
        (bookingNavigationParams.hasPrepaymentOrCancellationFee() || !bookingNavigationParams.isAppointmentWithPayment()) &&
                bookingNavigationParams.businessData?.acceptQuameraGiftCards == true &&
                cacheResolver.getConfig()?.quameraGiftCardsEnabled == true

    /**
     * Built only in start(), from the appointment details as they were on entry.
     */
    private fun createAppointmentSummaryItem() {
        appointmentSummaryItemParams.value = AppointmentSummaryParams.createParams(
            appointmentDetails = bookingNavigationParams.appointmentDetails,
            currency = cacheResolver.currency,
            resourcesResolver = resourcesResolver,
            localizationHelperResolver = localizationHelperResolver,
            utilsResolver = utilsResolver,
            externalToolsResolver = externalToolsResolver,
            onPeakHoursClick = PeakHoursButtonClickedReference(this)
        )
    }

    /**
     * Opens a hint dialog with the peak-hours texts, then reports "ph_info_clicked".
     */
    fun onPeakHoursButtonClicked() {
        navigateTo(
            HintDialogEntryDataObject(
                title = resourcesResolver.getString(R.string.peak_hours_info_modal_title),
                hint = resourcesResolver.getString(R.string.peak_hours_info_modal_description),
            )
        )
        reportEventIfNeeded(eventAction = "ph_info_clicked")
    }

    /**
     * No item is built when businessData is null. The date is an empty string without appointment
     * details; otherwise it is the medium date and short time of the booking start joined by the
     * dot-with-spaces format.
     */
    private fun createAppointmentInfoItem() {
        bookingNavigationParams.businessData?.let { businessData ->
            appointmentInfoItemParams.value = AppointmentInfoItemParams(
                name = businessData.name.orEmpty(),
                address = businessData.address,
                date = bookingNavigationParams.appointmentDetails?.let { appointmentDetails ->
                    StringUtils.format2Values(
                        value1 = localizationHelperResolver.formatMediumDate(appointmentDetails.bookedFromAsDate),
                        value2 = localizationHelperResolver.formatShortTime(appointmentDetails.bookedFromAsDate),
                        format = StringUtils.Format2Values.DOT_WITH_SPACES
                    )
                }.orEmpty()
            )
        }
    }

    /**
     * Builds tips only when both a payment and a current tip exist. The subtotal is the
     * prepayment, or zero when the payment is not an AppointmentPayment or has no prepayment.
     * Choosing a tip sends a dry run with it.
     */
    private fun createTipSelection() {
        bookingNavigationParams.appointmentPayment?.let { appointmentPayment ->
            appointmentPayment.tip?.let { selectedTip ->
                createTipsParams(
                    selectedTip = selectedTip,
                    tips = appointmentPayment.tipChoices?.filterNotNull(),
                    subtotalAmount = (appointmentPayment as? AppointmentPayment)?.prepayment.zeroIfNull(),
                    taxesAmount = appointmentPayment.getTax()
                ) { tip ->
                    requestSavingAppointment(
                        tip = tip
                    )
                }
            }
        }
    }

    /**
     * The list is rebuilt from scratch on each call and published as a read-only copy, so earlier
     * items never linger after a dry run.
     */
    private fun createPaymentSummaryItems() {
        val paymentSummaryItems = mutableListOf<PaymentSummaryItemParams>()

        // A travel fee line is passed to letNotEmpty together with an adder bound to this list, so
        // it comes first and only when the formatted price is non-empty.
        bookingNavigationParams.appointmentDetails?.traveling?.formattedPrice?.let { formattedPrice ->
            StringUtils.letNotEmpty(
                formattedPrice,
                TravelFeeItemAdder(
                    items = paymentSummaryItems,
                    model = this
                )
            )
        }

        bookingNavigationParams.appointmentPayment?.let { appPayment ->
            when {
                // When gift cards apply and the payment has a gift card row, the rows the server
                // built are used as they are. Example: with three rows, indices 0 and 1 get
                // EXTRA_SMALL padding and index 2 gets LARGE. The summary entries follow, and the
                // entry keyed "pay_now" is marked as the total.
                isQuameraGiftCardsFeatureAvailable() && getGiftCardRow() != null -> {
                    (appPayment as? AppointmentPayment)?.let {
                        it.paymentSummary?.let { summary ->
                            val rows = summary.rows.orEmpty()
                            paymentSummaryItems.addAll(
                                elements = rows.mapIndexed { index, element ->
                                    createPaymentSummaryItemParams(
                                        label = element.label,
                                        value = element.value,
                                        bottomPadding = if (index == rows.lastIndex) {
                                            PaymentSummaryItemParams.BottomPadding.LARGE
                                        } else {
                                            PaymentSummaryItemParams.BottomPadding.EXTRA_SMALL
                                        }
                                    )
                                }
                            )
                            paymentSummaryItems.addAll(
                                elements = summary.summary.orEmpty().map { element ->
                                    createPaymentSummaryItemParams(
                                        label = element.label,
                                        value = element.value,
                                        forTotal = element.key == "pay_now"
                                    )
                                }
                            )
                        }
                    }
                }
                else -> {
                    // Otherwise the rows are built locally: a tax row for paid appointments only,
                    // then a tip row whenever tip choices exist, even when its value is null, then
                    // the fee and prepayment rows.
                    if (bookingNavigationParams.isAppointmentWithPayment()) {
                        paymentSummaryItems.add(
                            element = createPaymentSummaryItemParams(
                                feeInfoResId = R.string.booking_deposit_tax_and_fees,
                                feeValue = appPayment.getTax()
                            )
                        )
                    }
                    appPayment.tipChoices?.let {
                        paymentSummaryItems.add(
                            element = createPaymentSummaryItemParams(
                                feeInfoResId = R.string.tip,
                                feeValue = appPayment.tip?.amountUnformatted
                            )
                        )
                    }
                    createPrepaymentInfo(
                        paymentSummaryItems = paymentSummaryItems,
                        appointmentPayment = getAppointmentPaymentCasted()
                    )
                }
            }
        }

        // Published even when the list is empty.
        paymentSummaryItemParams.value = paymentSummaryItems.toList()
    }

    /**
     * Each adder runs only for an amount greater than zero, with the cancellation fee before the
     * prepayment. A null payment adds nothing.
     */
    private fun createPrepaymentInfo(
        paymentSummaryItems: MutableList<PaymentSummaryItemParams>,
        appointmentPayment: AppointmentPayment?
    ) {
        appointmentPayment?.cancellationFee?.letMoreThanZero(
            block = CancellationFeeItemsAdder(
                items = paymentSummaryItems,
                model = this,
                appointmentPayment = appointmentPayment
            )
        )

        appointmentPayment?.prepayment?.letMoreThanZero(
            block = PrepaymentItemsAdder(
                items = paymentSummaryItems,
                appointmentPayment = appointmentPayment,
                model = this
            )
        )
    }

    /**
     * The tip selection and payment summary are built before the base pay summary section is
     * refreshed.
     */
    private fun createTransactionSummaries() {
        createTipSelection()
        createPaymentSummaryItems()
        updatePaySummarySection()
    }

    // endregion

    // region Networking & Common Logic

    private fun assignGiftCardsIds(selectedQuameraGiftCardsIds: List<String>) {
        // Stores null instead of an empty list. A null appointmentParams leaves nothing to update.
        bookingNavigationParams.appointmentParams?.giftCardsIds = selectedQuameraGiftCardsIds.takeIf { it.isNotEmpty() }
    }

    /**
     * Null when the payment is not an AppointmentPayment or has no gift card row; several branches
     * use this to tell whether gift cards have been applied.
     */
    private fun getGiftCardRow(): AppointmentPaymentSummaryRow? =
        getAppointmentPaymentCasted()?.giftCardRow

    private fun getAppointmentPaymentCasted(): AppointmentPayment? =
        bookingNavigationParams.appointmentPayment as? AppointmentPayment

    /**
     * Request Quamera Gift Cards endpoint and based on response show:
     * - Quamera Gift Cards empty screen with code input ([QuameraGiftCardsCodeEntryDataObject]) or...
     * - Quamera Gift Cards wallet ([BookingDiscountsEntryDataObject]).
     */
    fun requestGiftCardsWalletAndNavigateToCorrectScreen() {
        // The wallet opens when the API returned any cards or the user has added some; the code
        // entry screen opens only when both are empty. On error the failure is only tracked and
        // the screen stays as it is.
        getRequestEndpoint(QuameraGiftCardsWalletRequest::class.java).get(
            viewMode = QuameraGiftCardsViewMode.APPOINTMENT_WALLET
        ).let { call ->
            resolve(
            requestCall = call,
            callback = {
                navigateTo(
                    if (!it.results.isNullOrEmpty() || quameraGiftCardsAddedByUser.isNotEmpty()) {
                        BookingDiscountsEntryDataObject(
                            quameraGiftCardsFromApi = it.results.orEmpty(),
                            quameraGiftCardsAddedByUser = quameraGiftCardsAddedByUser,
                            selectedQuameraGiftCardsIds = bookingNavigationParams.appointmentParams?.giftCardsIds.orEmpty()
                        )
                    } else {
                        QuameraGiftCardsCodeEntryDataObject()
                    }
                )
            },
            errorCallback = {
                trackBookingError(BookingCujFlow.Error.GIFT_CARDS_WALLET, it.exception)
            }
        )
        }
    }

    /**
     * The alert header is computed from the gift card ids on the request side before the call, so
     * it reflects what was sent rather than the response.
     */
    private fun requestSavingAppointment(tip: PosPaymentTip?) {
        createAlertHeaderForQuameraGiftCardAppointmentIfNeeded()

        // Without appointment params no request is made. The given tip, which may be null, is
        // written onto the params before they are sent.
        bookingNavigationParams.appointmentParams?.let { appointmentParams ->
            appointmentParams.tip = tip

            resolve(
                requestCall = getSaveAppointmentRequest(appointmentParams = appointmentParams),
                callback = {
                    with(bookingNavigationParams) {
                        // The response replaces the details and payment. Gift card ids from the
                        // response are stored as an empty list when there are none, unlike
                        // assignGiftCardsIds, which stores null.
                        appointmentDetails = it.appointmentDetails
                        appointmentParams.giftCardsIds = it.appointmentPayment?.giftCardsIds.orEmpty()
                        appointmentPayment = it.appointmentPayment

                        // Event params are rebuilt from the new payment while keeping the earlier
                        // booking source.
                        createBookingEventParams(
                            bookingSource = bookingEventParams.bookingSource
                        )
                        // A tip returned by the server overwrites the one that was sent.
                        appointmentPayment?.tip?.let { tip ->
                            this.appointmentParams?.tip = tip
                        }
                    }

                    createTransactionSummaries()
                    createQuameraGiftCardItemParamsIfNeeded()
                    noShowProtectionInfoAlertParams.value = createNoShowProtectionInfoAlertParams()

                    if (getGiftCardRow() != null) {
                        // Once a gift card row exists, any selected payment method is cleared and
                        // the method and pay-summary items are refreshed. A paid appointment
                        // without a selection instead loads its payment methods.
                        selectedPaymentMethod = null
                        updatePaymentMethodItem()
                        updatePaySummarySection()
                    } else if (bookingNavigationParams.isAppointmentWithPayment() && selectedPaymentMethod == null) {
                        setupPaymentsMethods(
                            externalPartners = bookingNavigationParams.appointmentPayment?.externalPartners
                        )
                    }
                },
                errorCallback = {
                    AppointmentUtils.reportDatadogAppointmentChangeErrorAction(
                        externalToolsResolver = externalToolsResolver
                    )
                    trackBookingError(BookingCujFlow.Error.APPOINTMENT_DRY_RUN, it.exception)
                }
            )
        }
    }

    /**
     * An existing appointment produces an edit dry run keyed by its uid; otherwise a create dry
     * run is used, with a business id of 0 when businessData is missing.
     */
    private fun getSaveAppointmentRequest(appointmentParams: AppointmentParams) =
        bookingNavigationParams.originalAppointmentDetails?.let {
            getRequestEndpoint(
                EditAppointmentRequest::class.java,
                RequestType.Quamera(true)
            ).putDryRun(uid = it.appointmentUid, appointmentParams = appointmentParams)
        } ?: run {
            getRequestEndpoint(
                CreateAppointmentRequest::class.java,
                RequestType.Quamera(true)
            ).postDryRun(
                businessId = bookingNavigationParams.businessData?.id ?: 0,
                appointmentParams = appointmentParams
            )
        }

    /**
     * Request time slots in the scope of the day on which the current appointment is booked.
     */
    private fun requestTimeSlotsForService() {
        // No request is sent when no call can be built. The slot counts as still free only if the
        // first returned day contains the booked hour and minute.
        getTimeSlotsRequestCall()?.let { call -> resolve(
            requestCall = call,
            callback = { response: ServiceTimeSlotsAndResourcesForBookingResponse ->
                if (!response.timeSlots.isNullOrEmpty() && isAppointmentTimeSlotValid(response.timeSlots?.firstOrNull()?.slots)) {
                    // Booked time slot is still available, nothing to do.
                } else {
                    // Set as not available and go back to the time pick screen.
                    finishWithResult(result = getExitDataObject(result = ExitDataObject.Result.INVALID_TIMESLOT))
                }
            },
            errorCallback = {
                AppointmentUtils.reportDatadogAppointmentChangeErrorAction(
                    externalToolsResolver = externalToolsResolver
                )
                trackBookingError(BookingCujFlow.Error.TIME_SLOTS_FOR_BOOKING, it.exception)
            }
        ) }
    }

    /**
     * Only the first subbooking's add-ons and variant id are sent.
     */
    private fun getTimeSlotsRequestCall() =
        ArrayList<TimeSlotSubbooking>().also { subbookings ->
            bookingNavigationParams.appointmentParams?.subbookings?.firstOrNull()?.let { params ->
                subbookings.add(
                    TimeSlotSubbooking(
                        addOns = params.addOns,
                        serviceVariantId = params.serviceVariantMultiMode?.id
                    )
                )
            }
        }.let { subbookings ->
            val calendar = localizationHelperResolver.getCalendarInstance()
            (bookingNavigationParams.appointmentDetails?.bookedFromAsDate
                ?: bookingNavigationParams.originalAppointmentDetails?.bookedFromAsDate)?.let { date ->
                calendar.time = date
            }
            // One day only: start and end are both the date of the current booking, else the
            // original one, else today.
            val dateString = DateFormatUtils.formatAsString(calendar.time, DateFormatUtils.FORMAT_ONLY_DATE)
            // The start and end dates are the same string, so the request covers exactly one day.
            TimeSlotsRequestParams(
                startDate = dateString,
                endDate = dateString,
                subbookings = subbookings
            )
        }.let { timeSlotsRequestParams ->
            getRequestEndpoint(
                ServiceTimeSlotsAndResourcesRequest::class.java
            ).run {
                // An existing booking takes precedence and missing ids default to 0. When there
                // are neither original nor current details the call is null, and the caller then
                // skips the request.
                when {
                    bookingNavigationParams.originalAppointmentDetails != null -> {
                        getForExistingBooking(
                            businessId = bookingNavigationParams.businessData?.id ?: 0,
                            appointmentId = bookingNavigationParams.originalAppointmentDetails?.appointmentUid ?: 0,
                            params = timeSlotsRequestParams
                        )
                    }
                    bookingNavigationParams.appointmentDetails != null -> {
                        get(
                            businessId = bookingNavigationParams.businessData?.id ?: 0,
                            params = timeSlotsRequestParams
                        )
                    }
                    else -> null
                }
            }
        }

    /**
     * Compares the hour of day and minute of the booked start against each slot. Example: a 14:30
     * booking is valid only if some slot equals Hour(14, 30). Null or empty slots, or missing
     * details, give false.
     */
    private fun isAppointmentTimeSlotValid(timeSlotsHours: List<TimeSlot>?): Boolean =
        bookingNavigationParams.appointmentDetails?.bookedFromAsDate?.let { bookedFromDate ->
            val bookedFromCalendar = Calendar.getInstance().also {
                it.time = bookedFromDate
            }
            timeSlotsHours?.takeIf { it.isNotEmpty() }?.any {
                it.slotAsHour == Hour(
                    bookedFromCalendar[Calendar.HOUR_OF_DAY],
                    bookedFromCalendar[Calendar.MINUTE]
                )
            }
        } ?: false

    /**
     * The flag is computed once, used for tracking, and passed on. PAYMENT_INITIATED is tracked
     * only for bookings with a prepayment or cancellation fee.
     */
    private fun goToBookingConfirm() {
        val hasPrepayment = bookingNavigationParams.hasPrepaymentOrCancellationFee()
        if (hasPrepayment) {
            trackBookingAction(BookingCujFlow.Action.PAYMENT_INITIATED)
        }

        // The overload that takes the flag is called inside viewModelScope, so its work is tied to
        // this model's lifetime.
        viewModelScope.launch {
            this@OldBookingSummaryAndTransactionViewModel.goToBookingConfirm(hasPrepaymentOrCancellationFee = hasPrepayment)
        }
    }

    /**
     * Every exit result carries the current appointment params, including payment choices and tip.
     */
    private fun getExitDataObject(result: ExitDataObject.Result) =
        ExitDataObject(
            appointmentParams = bookingNavigationParams.appointmentParams,
            result = result
        )

    /**
     * Replaces bookingEventParams entirely; the wallet and card-on-file fields are filled in again
     * by reportEventIfNeeded at each report.
     */
    private fun createBookingEventParams(bookingSource: AnalyticsConstants.BookingSource) {
        bookingEventParams = BookingEventParams.create(
            bookingSource = bookingSource,
            appointmentDetails = bookingNavigationParams.appointmentDetails,
            appointmentPayment = bookingNavigationParams.appointmentPayment as? AppointmentPayment,
            paymentSource = bookingNavigationParams.paymentSource,
            businessId = bookingNavigationParams.businessData?.id
        )
    }

    // endregion

    // region Models

    class EntryDataObject(
        val bookingNavigationParams: BookingNavigationParams
    ) : BaseEntryDataObject(NavigationUtils.ActivityStartParams.OLD_BOOKING_SUMMARY_AND_PAYMENT)

    /**
     * Returned to the screen that opened this one, combining the appointment params with one of
     * the Result values below.
     */
    class ExitDataObject(
        val appointmentParams: AppointmentParams?,
        val result: Result
    ) : BaseExitDataObject() {

        enum class Result {
            LOGIN_NEEDED,
            INVALID_TIMESLOT,
            CANCELED,
            QUAMERA_PAY_PAID
        }
    }

    // endregion
}
