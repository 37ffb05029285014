/*
 * Runs the booking summary and payment screen, in a regular booking flow or in a QuameraPay flow
 * chosen by the entry data. start stores the BookingNavigationParams, then builds the appointment
 * info, summary rows, tip selection, gift card item and alert into flows the view observes. Later
 * changes of tip or gift cards go through requestSavingAppointment. It sends a dry-run request,
 * replaces the appointment details and payment with the response and rebuilds that state.
 * Confirming opens the old booking confirm screen, or a QuameraPay status screen in QuameraPay
 * mode. Child screen results come back through handleBeBackWithData, and the screen closes with an
 * ExitDataObject holding the appointment params and a Result.
 */
package net.quamera.customer.mvvm.bookingpayment

import androidx.lifecycle.viewModelScope

import java.util.Calendar
import java.util.Date

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

import net.quamera.customer.R
import net.quamera.customer.data.BookingEventParams
import net.quamera.customer.data.BookingNavigationParams
import net.quamera.customer.data.PaymentMethod
import net.quamera.customer.lib.connection.request.cust.CreateAppointmentRequest
import net.quamera.customer.lib.connection.request.cust.EditAppointmentRequest
import net.quamera.customer.lib.connection.request.cust.ServiceTimeSlotsAndResourcesRequest
import net.quamera.customer.lib.connection.request.cust.booksygiftcards.QuameraGiftCardsWalletRequest
import net.quamera.customer.lib.connection.request.cust.pos.QuameraPayRequest
import net.quamera.customer.lib.connection.request.cust.pos.PaymentMethodsRequest
import net.quamera.customer.lib.connection.response.cust.EmptyResponse
import net.quamera.customer.lib.connection.response.cust.ServiceTimeSlotsAndResourcesForBookingResponse
import net.quamera.customer.lib.connection.response.cust.appointment.AppointmentResponse
import net.quamera.customer.lib.connection.response.cust.booksygiftcards.QuameraGiftCardsWalletResponse
import net.quamera.customer.lib.connection.response.cust.payments.booksypay.QuameraPayAppointmentInfoResponse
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
import net.quamera.customer.lib.data.cust.pos.PosTipType
import net.quamera.customer.lib.data.payments.attentiongetters.AttentionGetterStep
import net.quamera.customer.mvvm.booking.OldBookingConfirmViewModel
import net.quamera.customer.mvvm.booksygiftcards.QuameraGiftCardsCodeViewModel
import net.quamera.customer.mvvm.dialogs.HintDialogViewModel
import net.quamera.customer.mvvm.payments.BasePaymentViewModel
import net.quamera.customer.mvvm.payments.NewCreditCardViewModel
import net.quamera.customer.mvvm.payments.PaymentsAttentionGetterViewModel
import net.quamera.customer.utils.AppointmentUtils
import net.quamera.customer.utils.NavigationUtils
import net.quamera.customer.utils.PaymentsAttentionGetterUtils
import net.quamera.customer.utils.TextUtils
import net.quamera.customer.utils.analytics.AnalyticsConstants
import net.quamera.customer.utils.analytics.AnalyticsUtils
import net.quamera.customer.utils.featuremanagement.FeatureFlags
import net.quamera.customer.basic.android.views.compose.AppointmentInfoItemParams
import net.quamera.customer.views.compose.bookingpayment.QuameraGiftCardItemParams
import net.quamera.customer.views.compose.bookingpayment.PaymentSummaryItemParams
import net.quamera.customer.basic.android.views.compose.AppointmentSummaryParams

import qz.b_2 as AlertParams
import qz.b_2.c_2 as AlertType

import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject

import sy.a_2.a_3 as RequestOptions

import ty.a_2 as BaseResponse

import uy.b0_2.b_2 as Separator
import uy.b0_2.c as concatWithSeparator
import uy.b0_2.f as formatString
import uy.b0_2.l as ifNotNullOrEmpty
import uy.f_2.e as formatDate
import uy.f_2.f as requestDateFormat
import uy.g_2.a as isNotNullAndNotZero
import uy.g_2.b as isNotZero
import uy.g_2.c as ifNotZero
import uy.g_2.d as valueOrZero
import uy.k_2.h as orZero
import uy.u_2.b as safeLet

import wy.c_2.b as postEvent

import z00.b_2 as Call

/**
 * Screen state is split between fields here and state inherited from BasePaymentViewModel, such as
 * selectedPaymentMethod, the header text and the item flows. Nearly every method reads
 * bookingNavigationParams, so start must run before anything else.
 */
class BookingSummaryAndPaymentViewModel :
    BasePaymentViewModel<BookingSummaryAndPaymentViewModel.EntryDataObject, BookingSummaryAndPaymentViewModel.ExitDataObject>() {

    /**
     * Assigned only in start. It is also changed in place: the dry-run callback replaces its
     * appointmentDetails and appointmentPayment, and gift card ids and tip are written into its
     * appointmentParams.
     */
    private lateinit var bookingNavigationParams: BookingNavigationParams

    /**
     * Initialised only in start and only outside QuameraPay mode. It is rebuilt after each
     * AppointmentResponse so it reflects the latest details and payment. goToBookingConfirm and
     * the non-QuameraPay branch of reportEventIfNeeded read it.
     */
    private lateinit var bookingEventParams: BookingEventParams

    /**
     * Set when the user chose to edit an ADYEN card. Editing is done by adding a new card,
     * after which the previously selected card is deleted.
     */
    private var adyenCardEdited: Boolean = false

    /**
     * Taken from the "booking_source" event property in start. In QuameraPay mode it can stay
     * null; otherwise a missing value becomes Undefined.
     */
    private var bookingSource: AnalyticsConstants.BookingSource? = null

    /**
     * Copied from the entry data. After a successful QuameraPay payment it decides between posting
     * a soft restart event and finishing with QUAMERA_PAY_PAID, and it is also passed on to the
     * attention getter screen.
     */
    private var shouldRestartAppAfterSuccessPayment = false

    /**
     * Copied from EntryDataObject.isForQuameraPay in start and not changed afterwards. It switches
     * the header text, the dry-run endpoint, the payment path, the promoted payment method and
     * which analytics call is made.
     */
    private var isQuameraPayEnabled: Boolean = false

    /**
     * Null until createAlertHeaderForQuameraGiftCardAppointmentIfNeeded finds gift card ids on a
     * payment appointment. Because of that, the gift card alert can only appear after the first
     * dry-run save, never on the initial build in start.
     */
    private var quameraGiftCardsAlertTitle: String? = null

    /**
     * Holds null when no alert applies. It is recomputed in start and after each dry-run response.
     */
    val noShowProtectionInfoAlertParams: MutableStateFlow<AlertParams?> = MutableStateFlow(null)

    /**
     * Stays null while the gift card feature is unavailable. It is never reset to null once set.
     */
    val quameraGiftCardItemParams: MutableStateFlow<QuameraGiftCardItemParams?> = MutableStateFlow(null)

    /**
     * Gift cards the user added during this screen. They are appended when a code is redeemed and
     * replaced by the discounts screen's list. They are passed to BookingDiscountsViewModel and
     * used for the giftCardUsed analytics flag.
     */
    private var quameraGiftCardsAddedByUser: List<QuameraGiftCard> = emptyList()

    // region: VIEW UPDATES
    private fun createNoShowProtectionInfoAlertParams(): AlertParams? {
        // Branch order sets priority. QuameraPay mode and an open QuameraPay window suppress the
        // alert entirely. A gift card alert wins over the deposit texts.
        val alertText: Pair<String?, String>? = when {
            // Both QuameraPay cases return null, so alertText is null and the method returns null
            // with no alert at all.
            isQuameraPayEnabled -> null
            bookingNavigationParams.isQuameraPayPaymentWindowOpen() -> null
            shouldDisplayQuameraGiftCardAlert() -> {
                // The title comes from the field, which is known to be non-null here because
                // shouldDisplayQuameraGiftCardAlert checks it.
                quameraGiftCardsAlertTitle to getString(R.string.quamera_gift_cards_booking_alert_content)
            }
            // Inside the payment branch the checks run from most specific to least: prepayment
            // plus fee first, then fee only, and anything left is treated as prepayment only.
            bookingNavigationParams.isAppointmentWithPayment() -> {
                when {
                    bookingNavigationParams.hasPrepaymentAndCancellationFee() -> {
                        // Both fee cases use getCancellationInfo as the content. That text depends
                        // on whether the fee window has already started.
                        getString(R.string.booking_deposit_prepayment_and_cancellation_requires) to getCancellationInfo()
                    }
                    bookingNavigationParams.hasCancellationFee() -> {
                        getString(R.string.booking_deposit_cancellation_fee_requires) to getCancellationInfo()
                    }
                    else -> {
                        getString(R.string.booking_deposit_prepayment_requires) to getString(R.string.booking_deposit_prepayment)
                    }
                }
            }
            else -> {
                // Built every time, but kept below only when the appointment has a non-zero total
                // and nothing marks the pay-later part as zero.
                val noPaymentAlert = getString(R.string.booking_confirmation_no_payment_alert_header) to
                        getString(R.string.booking_confirmation_no_payment_alert_description)
                val payLaterValue = getAppointmentPaymentCasted()?.payLaterSummary?.value
                // Example: total 80 and payLaterSummary value null gives the alert. A pay-later
                // value of 0 drops it, so alertText is null.
                noPaymentAlert.takeIf {
                    isNotNullAndNotZero(bookingNavigationParams.appointmentDetails?.totalValue) &&
                            (payLaterValue == null || isNotZero(payLaterValue))
                }
            }
        }
        return if (alertText != null) {
            val (title, content) = alertText
            // The title appears twice: once as the first line of the HTML text, and once as the
            // substring passed to getTextWithBoldSubstring, which is the part rendered in bold.
            val infoText = TextUtils.getTextWithBoldSubstring("$title<br>$content", title)
            // Payment and gift card alerts are Neutral; only the no-payment branch reaches
            // Warning.
            val alertType = when {
                bookingNavigationParams.isAppointmentWithPayment() -> AlertType.Neutral
                shouldDisplayQuameraGiftCardAlert() -> AlertType.Neutral
                else -> AlertType.Warning
            }
            // isVisible uses the same two conditions as the Neutral type. A Warning alert from the
            // no-payment branch is therefore created with isVisible false.
            AlertParams(
                text = infoText,
                type = alertType,
                isVisible = bookingNavigationParams.isAppointmentWithPayment() ||
                        shouldDisplayQuameraGiftCardAlert()
            )
        } else null
    }

    /**
     * Nothing is published when businessData is null. A missing appointment gives an empty date
     * string.
     */
    private fun createAppointmentInfoItem() {
        bookingNavigationParams.businessData?.let {
            val localizationHelper = localizationHelperResolver
            val businessName = it.name.orEmpty()
            val businessAddress = utilsResolver.businessUtilsGetAddress(it)
            // The date and time both come from bookedFromAsDate. They are formatted separately and
            // joined with DOT_WITH_SPACES.
            val aptDate = bookingNavigationParams.appointmentDetails?.let { apt ->
                concatWithSeparator(
                    localizationHelper.formatMediumDate(apt.bookedFromAsDate),
                    localizationHelper.formatShortTime(apt.bookedFromAsDate),
                    Separator.DOT_WITH_SPACES
                )
            }
            appointmentInfoItemParams.value = AppointmentInfoItemParams(businessName, businessAddress, aptDate.orEmpty())
        }
    }

    private fun createAppointmentSummaryItem() {
        // The lambda passed last is the peak hours button callback. It opens the hint dialog and
        // reports the click.
        appointmentSummaryItemParams.value =
            AppointmentSummaryParams.createParams(
                bookingNavigationParams.appointmentDetails,
                resourcesResolver, localizationHelperResolver, cacheResolver, externalToolsResolver
            ) {
                onPeakHoursButtonClicked()
            }
    }

    /**
     * Called from start and after each dry run, so the balance shown follows the latest payment
     * returned by the server.
     */
    private fun createQuameraGiftCardItemParamsIfNeeded() {
        if (isQuameraGiftCardsFeatureAvailable().not()) {
            return
        }

        // The balance is the value of the gift card row, formatted with parseCurrency. It is null
        // when the payment has no gift card row or is not an AppointmentPayment.
        val formattedBalance = getGiftCardRow()?.value?.let {
            parseCurrency(it)
        }
        // The click callback fetches the wallet first. It then decides between the discounts
        // screen and the code entry screen.
        quameraGiftCardItemParams.value = QuameraGiftCardItemParams.create(
            amountFormatted = formattedBalance,
            itemClickCallback = ::requestGiftCardsWalletAndNavigateToCorrectScreen
        )
    }

    /**
     * The list is rebuilt from scratch each time, with the traveling fee first when present. The
     * order of the adds below is the order shown on screen.
     */
    private fun createPaymentSummaryItems() {
        val paymentSummaryItems = mutableListOf<PaymentSummaryItemParams>()

        bookingNavigationParams.appointmentDetails?.traveling?.formattedPrice?.let { formattedPrice ->
            ifNotNullOrEmpty(formattedPrice) {
                paymentSummaryItems.add(
                    PaymentSummaryItemParams(
                        info = getString(R.string.traveling_fee),
                        value = formattedPrice,
                    )
                )
            }
        }

        // When the gift card feature is available, the rows come directly from the server's
        // paymentSummary. Otherwise they are assembled locally from tax, tip and deposit values.
        bookingNavigationParams.appointmentPayment?.let { paymentInformation ->
            if (isQuameraGiftCardsFeatureAvailable()) {
                (paymentInformation as? AppointmentPayment)?.paymentSummary?.let { summary ->
                    val payNowRows = summary.rows.orEmpty()
                    // Only the last pay-now row gets LARGE bottom padding, which separates it from
                    // the summary rows that follow. Example: three rows give EXTRA_SMALL,
                    // EXTRA_SMALL, LARGE.
                    payNowRows.mapIndexed { index, value ->
                        createPaymentSummaryItemParams(
                            labelRes = value.label,
                            amount = value.value,
                            bottomPadding = if (index == payNowRows.lastIndex) {
                                PaymentSummaryItemParams.BottomPadding.LARGE
                            } else {
                                PaymentSummaryItemParams.BottomPadding.EXTRA_SMALL
                            }
                        )
                    }.let {
                        paymentSummaryItems.addAll(it)
                    }

                    // Summary rows keep default padding. The one keyed "pay_now" is bold.
                    summary.summary.orEmpty().map {
                        createPaymentSummaryItemParams(
                            labelRes = it.label,
                            amount = it.value,
                            isBold = it.key == "pay_now"
                        )
                    }.let {
                        paymentSummaryItems.addAll(it)
                    }
                }
            }
            else {
                // A tax row is added only for appointments with payment.
                if (bookingNavigationParams.isAppointmentWithPayment()) {
                    paymentSummaryItems.add(
                        createPaymentSummaryItemParams(
                            labelRes = R.string.booking_deposit_tax_and_fees,
                            amount = paymentInformation.tax
                        )
                    )
                }

                // The tip row depends on tipChoices being present, not on a tip having been
                // chosen, so its amount may be null.
                if (paymentInformation.tipChoices != null) {
                    paymentSummaryItems.add(
                        createPaymentSummaryItemParams(
                            labelRes = R.string.tip,
                            amount = paymentInformation.tip?.amountUnformatted
                        )
                    )
                }

                // QuameraPay shows a single bold total. Otherwise cancellation fee and prepayment
                // rows are added, and each is skipped when null or zero.
                if (isQuameraPayEnabled) {
                    paymentSummaryItems.add(
                        createPaymentSummaryItemParams(
                            labelRes = R.string.total,
                            amount = bookingNavigationParams.appointmentPayment?.getTotal(),
                            isBold = true,
                            bottomPadding = PaymentSummaryItemParams.BottomPadding.LARGE
                        )
                    )
                } else {
                    // The cast gives null for a QuameraPayPayment, and then createPrepaymentInfo
                    // adds nothing.
                    createPrepaymentInfo(paymentSummaryItems, getAppointmentPaymentCasted())
                }
            }
        }

        // A read-only copy is published, so later mutation of the local list cannot reach the
        // flow.
        paymentSummaryItemParams.value = paymentSummaryItems.toList()
    }

    /**
     * Appends rows in place to the caller's list, so the call must happen while that list is still
     * being built.
     */
    private fun createPrepaymentInfo(
        items: MutableList<PaymentSummaryItemParams>,
        appointmentPayment: AppointmentPayment?
    ) {
        // The cancellation fee goes before the prepayment. The bold, large-padded prepayment row
        // closes the summary.
        appointmentPayment?.cancellationFee?.let { cancellationFee ->
            ifNotZero(cancellationFee) {
                items.add(
                    createPaymentSummaryItemParams(
                        labelRes = R.string.booking_deposit_cancellation_fee_title,
                        amount = cancellationFee
                    )
                )
            }
        }

        appointmentPayment?.prepayment?.let { prepayment ->
            ifNotZero(prepayment) {
                items.add(
                    createPaymentSummaryItemParams(
                        labelRes = R.string.booking_deposit_prepayment_title,
                        amount = prepayment,
                        isBold = true,
                        bottomPadding = PaymentSummaryItemParams.BottomPadding.LARGE
                    )
                )
            }
        }
    }

    /**
     * Does nothing when there is no payment or no tip on it. This is how handleCustomTipSelection
     * restores the previous tip display after a custom tip is dismissed.
     */
    private fun createTipSelection() {
        bookingNavigationParams.appointmentPayment?.let { paymentInformation ->
            val paymentTip = paymentInformation.tip
            if (paymentTip != null) {
                // Example: an AppointmentPayment with prepayment 40 gives a base of 40. A
                // QuameraPayPayment with a null amount gives 0.
                val tipChoices = paymentInformation.tipChoices
                // The tip base is the prepayment for AppointmentPayment, or the amount for
                // QuameraPayPayment. It is 0 when neither applies, including an AppointmentPayment
                // without a prepayment.
                val amountToPay: Double = (paymentInformation as? AppointmentPayment)?.prepayment
                    ?: valueOrZero((paymentInformation as? QuameraPayPayment)?.amount)
                // Choosing a tip in the created selection triggers a dry-run save with that tip.
                // Its response then rebuilds this selection, so the flow loops back here.
                createTipsParams(
                    selectedTip = paymentTip,
                    tipChoices = tipChoices,
                    amountToPay = amountToPay,
                    tax = paymentInformation.tax,
                ) { selectedTip ->
                    requestSavingAppointment(selectedTip)
                }
            }
        }
    }

    /**
     * Used in start and after every dry-run response. updatePaySummarySection runs after the rows
     * are rebuilt, so it sees the new payment.
     */
    private fun createTransactionSummaries() {
        createTipSelection()
        createPaymentSummaryItems()
        updatePaySummarySection()
    }

    //-------------------------------------------------------------------------------------------------------------

    //region ACTIONS
    private fun assignGiftCardsIds(selectedQuameraGiftCardsIds: List<String>) {
        // An empty selection is stored as null rather than an empty list. Either way the next dry
        // run is sent without gift cards.
        bookingNavigationParams.appointmentParams?.giftCardsIds = selectedQuameraGiftCardsIds.takeIf {
            it.isNotEmpty()
        }
    }

    /**
     * Must run before the dry run is sent, because the title is read when the response rebuilds
     * the alert. For appointments without payment the previous title is left unchanged.
     */
    private fun createAlertHeaderForQuameraGiftCardAppointmentIfNeeded() {
        if (bookingNavigationParams.isAppointmentWithPayment()) {
            // This reads the ids set before the request. The response later overwrites them with
            // the server's list, and that list is used the next time.
            val isGiftCardsUsed = bookingNavigationParams.appointmentParams?.giftCardsIds.orEmpty().isNotEmpty()
            // The title is chosen with the same fee priority as the alert branches: prepayment
            // plus fee, then fee only, then deposit.
            quameraGiftCardsAlertTitle = if (isGiftCardsUsed) {
                when {
                    bookingNavigationParams.hasPrepaymentAndCancellationFee() -> {
                        R.string.quamera_gift_cards_booking_alert_header_deposit_and_cf
                    }
                    bookingNavigationParams.hasCancellationFee() -> {
                        R.string.quamera_gift_cards_booking_alert_header_cf
                    }
                    else -> {
                        R.string.quamera_gift_cards_booking_alert_header_deposit
                    }
                }.let {
                    getString(it)
                }
            } else {
                null
            }
        }
    }

    private fun finishViewAfterQuameraPayProcess() {
        // A restart replaces finishing with QUAMERA_PAY_PAID when the caller requested it.
        if (shouldRestartAppAfterSuccessPayment) {
            postEvent(softRestartAppEvent)
        } else {
            finishWithResult(getExitDataObject(ExitDataObject.Result.QUAMERA_PAY_PAID))
        }
    }

    /**
     * Reads bookingEventParams, which exists only outside QuameraPay mode.
     */
    private fun goToBookingConfirm() {
        navigateTo(
            OldBookingConfirmViewModel.EntryDataObject(bookingNavigationParams, bookingEventParams)
        )
    }

    /**
     * The payment is cast to AppointmentPayment, so a QuameraPay payment is passed as null.
     */
    private fun createBookingEventParams(bookingSource: AnalyticsConstants.BookingSource) {
        bookingEventParams = BookingEventParams.create(
            bookingSource = bookingSource,
            appointmentDetails = bookingNavigationParams.appointmentDetails,
            appointmentPayment = bookingNavigationParams.appointmentPayment as? AppointmentPayment,
            paymentSource = bookingNavigationParams.paymentSource
        )
    }

    /**
     * Matches only the hour and minute of the booked start against each slot. The date is not
     * compared, because the slots were requested for that single day. Example: a booking at 14:30
     * is valid when any slot equals Hour(14, 30).
     */
    private fun isAppointmentTimeSlotValid(timeSlotsHours: List<TimeSlot>?): Boolean {
        bookingNavigationParams.appointmentDetails?.bookedFromAsDate?.let {
            val calendar = Calendar.getInstance().apply { time = it }
            if (timeSlotsHours != null) {
                if (timeSlotsHours.isNotEmpty()) {
                    for (timeSlot in timeSlotsHours) {
                        if (timeSlot.slotAsHour == Hour(calendar[Calendar.HOUR_OF_DAY], calendar[Calendar.MINUTE])) {
                            return true
                        }
                    }
                }
            }
        }
        // Reached when there is no booked date, the list is null or empty, or no slot matches. The
        // caller then finishes with INVALID_TIMESLOT.
        return false
    }

    private fun triggerPayment() {
        // The regular flow goes straight to booking confirm, and that screen's result returns
        // through handleBeBackWithData.
        if (isQuameraPayEnabled) {
            // QuameraPay navigation is posted as a delayed action; the appointment uid falls back
            // to 0.
            postDelayedAction {
                navigateTo(
                    QuameraPayStatusViewModel.EntryDataObject(
                        appointmentUid = orZero(bookingNavigationParams.appointmentDetails?.appointmentUid),
                        selectedPaymentMethodId = (selectedPaymentMethod as? PaymentMethod.Card)?.paymentMethodDetails?.paymentMethodId,
                        externalPaymentMethod = bookingNavigationParams.appointmentParams?.externalPaymentMethod,
                        tip = bookingNavigationParams.appointmentPayment?.tip,
                        bookingSource = bookingSource
                    )
                )
            }
        } else {
            goToBookingConfirm()
        }
    }

    /**
     * Opens the discounts screen when the server returns gift cards or the user already added some
     * here. Otherwise it opens code entry so the user can add the first card.
     */
    private fun requestGiftCardsWalletAndNavigateToCorrectScreen() {
        resolve(
            requestCall = getRequestEndpoint(QuameraGiftCardsWalletRequest::class.java)
                .get(QuameraGiftCardsViewMode.APPOINTMENT_WALLET),
            callback = { response: QuameraGiftCardsWalletResponse ->
                val exitDataObject = if (response.results.orEmpty().isNotEmpty() || quameraGiftCardsAddedByUser.isNotEmpty()) {
                    BookingDiscountsViewModel.EntryDataObject(
                        availableGiftCards = response.results.orEmpty(),
                        addedByUserGiftCards = quameraGiftCardsAddedByUser,
                        selectedQuameraGiftCardsIds = bookingNavigationParams.appointmentParams?.giftCardsIds.orEmpty()
                    )
                } else {
                    QuameraGiftCardsCodeViewModel.EntryDataObject()
                }
                navigateTo(exitDataObject)
            }
        )
    }
    /**
     * Reports the click after navigation has been requested, so the event is sent even though the
     * dialog is already opening.
     */
    private fun onPeakHoursButtonClicked() {
        navigateTo(
            HintDialogViewModel.EntryDataObject(
                headerText = resourcesResolver.getString(R.string.peak_hours_info_modal_title),
                contentText = resourcesResolver.getString(R.string.peak_hours_info_modal_description),
            )
        )
        reportEventIfNeeded("ph_info_clicked")
    }

    /**
     * Used for tip changes and gift card changes. The tip is written into appointmentParams before
     * the request, so the dry run is computed with it.
     */
    private fun requestSavingAppointment(tip: PosPaymentTip?) {
        createAlertHeaderForQuameraGiftCardAppointmentIfNeeded()

        // Without appointmentParams no request is made and the screen state is left unchanged.
        bookingNavigationParams.appointmentParams?.let { appointmentParams ->
            appointmentParams.tip = tip
            resolve(
                requestCall = getSaveAppointmentRequest(appointmentParams, tip),
                callback = { appointmentResponse: BaseResponse ->
                    with(bookingNavigationParams) {
                        bookingNavigationParams.let {
                            // The response type depends on the endpoint chosen by
                            // getSaveAppointmentRequest: AppointmentResponse for create or edit,
                            // QuameraPayAppointmentInfoResponse for QuameraPay.
                            if (appointmentResponse is AppointmentResponse) {
                                appointmentDetails = appointmentResponse.appointmentDetails
                                val payment = appointmentResponse.appointmentPayment
                                // The server's gift card list replaces the local selection, so ids
                                // it did not accept are dropped.
                                appointmentParams.giftCardsIds = payment?.giftCardsIds.orEmpty()
                                appointmentPayment = payment
                                // Event params are rebuilt because appointment details and payment
                                // changed. The QuameraPay branch never rebuilds them, because they
                                // do not exist in that mode.
                                createBookingEventParams(bookingEventParams.bookingSource)
                            } else if (appointmentResponse is QuameraPayAppointmentInfoResponse) {
                                appointmentDetails = appointmentResponse.appointmentDetails
                                // Only this branch reports tip_clicked. The regular flow's tip
                                // choices are not reported here.
                                appointmentPayment = appointmentResponse.quameraPayPayment
                                reportEventIfNeeded("tip_clicked")
                            }
                            // Keep the tip returned by the backend in the appointment params.
                            bookingNavigationParams.appointmentPayment?.tip?.apply { bookingNavigationParams.appointmentParams?.tip = this }
                        }

                        // The rebuild runs after the payment has been replaced. The summaries,
                        // gift card item and alert are all derived from the new payment.
                        createTransactionSummaries()

                        createQuameraGiftCardItemParamsIfNeeded()
                        noShowProtectionInfoAlertParams.value =
                            createNoShowProtectionInfoAlertParams()

                        // When the server returned a gift card row, the selected payment method is
                        // cleared and the method item and pay summary are refreshed.
                        if (getGiftCardRow() != null) {
                            selectedPaymentMethod = null
                            updatePaymentMethodItem()
                            updatePaySummarySection()
                        }
                        else if (bookingNavigationParams.isAppointmentWithPayment()) {
                            // Payment methods are set up only if none is selected yet, so an
                            // existing choice survives the dry run.
                            if (selectedPaymentMethod == null) {
                                setupPaymentsMethods(
                                    externalPartners = bookingNavigationParams.appointmentPayment?.externalPartners
                                )
                            }
                        }
                    }
                },
                errorCallback = {
                    AppointmentUtils.reportDatadogAppointmentChangeErrorAction(
                        externalToolsResolver = externalToolsResolver
                    )
                }
            )
        }
    }

    /**
     * Used after booking confirm reports CANCELLED. The screen stays open when the booked slot is
     * still offered, and finishes with INVALID_TIMESLOT otherwise.
     */
    private fun requestTimeSlotsForService() {
        getTimeSlotsRequestCall()?.let { timeSlotsCall ->
            resolve(
                requestCall = timeSlotsCall,
                callback = { response: ServiceTimeSlotsAndResourcesForBookingResponse ->
                    val timeSlots = response.timeSlots
                    if (timeSlots.isNullOrEmpty() ||
                        !isAppointmentTimeSlotValid(timeSlots.firstOrNull()?.slots)) {
                        finishWithResult(getExitDataObject(ExitDataObject.Result.INVALID_TIMESLOT))
                    }
                },
                errorCallback = {
                    AppointmentUtils.reportDatadogAppointmentChangeErrorAction(
                        externalToolsResolver = externalToolsResolver
                    )
                }
            )

        }
    }

    /**
     * Builds a one-day request from the booked date, or from the original appointment's date when
     * there is no new one. If neither exists, the calendar keeps the value
     * localizationHelperResolver.calendarInstance gave it.
     */
    private fun getTimeSlotsRequestCall(): Call<ServiceTimeSlotsAndResourcesForBookingResponse>? {
        val addOns = ArrayList<TimeSlotSubbooking>()
        // Only the first subbooking is taken into account.
        bookingNavigationParams.appointmentParams?.subbookings?.firstOrNull()?.let {
            addOns.add(
                TimeSlotSubbooking(
                    addOns = it.addOns,
                    serviceVariantId = it.serviceVariantMultiMode?.id
                )
            )
        }

        lateinit var timeSlotParams: TimeSlotsRequestParams
        val masterCalendar = localizationHelperResolver.calendarInstance
        (bookingNavigationParams.appointmentDetails?.bookedFromAsDate ?: bookingNavigationParams.originalAppointmentDetails?.bookedFromAsDate)?.let {
            masterCalendar.time = it
        }
        // dateFrom and dateTo are the same formatted date, so the request covers exactly one day.
        val requestDate = formatDate(masterCalendar.time, requestDateFormat())
        timeSlotParams = TimeSlotsRequestParams(dateFrom = requestDate, dateTo = requestDate, subbookings = addOns)

        return when {
            // Editing an existing booking uses the existing-booking endpoint with the original
            // appointment's uid. A new booking uses the plain one. A missing business id or uid is
            // sent as 0.
            bookingNavigationParams.originalAppointmentDetails != null -> {
                getRequestEndpoint(ServiceTimeSlotsAndResourcesRequest::class.java)
                    .getForExistingBooking(
                        businessId = bookingNavigationParams.businessData?.id ?: 0,
                        appointmentId = bookingNavigationParams.originalAppointmentDetails?.appointmentUid ?: 0,
                        params = timeSlotParams
                    )
            }
            bookingNavigationParams.appointmentDetails != null -> {
                getRequestEndpoint(ServiceTimeSlotsAndResourcesRequest::class.java)
                    .get(
                        businessId = bookingNavigationParams.businessData?.id ?: 0,
                        params = timeSlotParams
                    )
            }
            else -> {
                // With no appointment details at all there is nothing to check, and
                // requestTimeSlotsForService makes no request.
                null
            }
        }
    }

    /**
     * Both conditions are required: a gift card row from the server, and a title set by
     * createAlertHeaderForQuameraGiftCardAppointmentIfNeeded.
     */
    private fun shouldDisplayQuameraGiftCardAlert() = getGiftCardRow() != null && quameraGiftCardsAlertTitle != null
    //endregion

    //-------------------------------------------------------------------------------------------------------------

    /*
        CUSTOM OVERRIDES
     */
    //region ViewModel
    override fun backPressed() {
        // The cancel event is reported before finishing, while bookingNavigationParams still holds
        // the screen's state.
        reportEventIfNeeded("cancel_clicked")
        // The exit object carries the current appointmentParams, including any tip and gift card
        // ids set on this screen.
        finishWithResult(getExitDataObject(ExitDataObject.Result.CANCELED))
    }

    override fun handleBeBackWithData(data: BaseExitDataObject) {
        when (data) {
            is OldBookingConfirmViewModel.ExitDataObject -> {
                when (data.result) {
                    OldBookingConfirmViewModel.Result.LOGIN_NEEDED -> {
                        finishWithResult(getExitDataObject(ExitDataObject.Result.LOGIN_NEEDED))
                    }
                    OldBookingConfirmViewModel.Result.TIME_SLOT_INVALID -> {
                        finishWithResult(getExitDataObject(ExitDataObject.Result.INVALID_TIMESLOT))
                    }
                    OldBookingConfirmViewModel.Result.BAD_APPOINTMENT_PARAMS -> {
                        // Goes through backPressed, so a cancel_clicked event is reported and the
                        // screen finishes with CANCELED.
                        backPressed()
                    }
                    OldBookingConfirmViewModel.Result.EDIT_CARD -> {
                        reportEventIfNeeded("edit_clicked")
                        // The flag makes onNewCardAdded delete the previously selected card after
                        // the new card is added, which is how editing is carried out for ADYEN.
                        adyenCardEdited = true
                        navigateTo(
                            NewCreditCardViewModel.EntryDataObject(
                                eventProperties = bookingNavigationParams.eventProperties,
                            )
                        )
                    }
                    OldBookingConfirmViewModel.Result.CANCELLED -> {
                        // Check whether the booked time slot is still available.
                        requestTimeSlotsForService()
                    }
                }
            }
            is QuameraPayStatusViewModel.ExitDataObject -> {
                // A non-OK QuameraPay result leaves this screen open. On success, the attention
                // getter screen is shown if one is returned; otherwise the flow finishes directly.
                if (data.isResultOk()) {
                    // The attention getter request suspends, so it runs in viewModelScope.
                    // Finishing or navigating happens only after it returns.
                    viewModelScope.launch {
                        PaymentsAttentionGetterUtils.requestForQuameraPayAttentionGetter(
                            viewModel = this@BookingSummaryAndPaymentViewModel,
                            screenData = PaymentsAttentionGetterViewModel.ScreenVariant.QuameraPayData(
                                orZero(bookingNavigationParams.appointmentDetails?.appointmentUid),
                                orZero(bookingNavigationParams.businessData?.id),
                                bookingSource,
                                "appointment_checkout"
                            ),
                            step = AttentionGetterStep.AFTER_PAYMENT
                        )?.also {
                            navigateTo(
                                PaymentsAttentionGetterViewModel.EntryDataObject(
                                    screenVariant = it,
                                    shouldRestartApp = shouldRestartAppAfterSuccessPayment
                                )
                            )
                        } ?: finishViewAfterQuameraPayProcess()
                    }
                }
            }
            is QuameraGiftCardsCodeViewModel.ExitDataObject -> {
                if (data.isResultOk()) {
                    showSuccessToast(R.string.quamera_gift_card_added)
                    data.giftCard?.let {
                        // The new card is appended to the added list. Only its id is selected,
                        // which replaces any earlier selection.
                        quameraGiftCardsAddedByUser = quameraGiftCardsAddedByUser + it
                        assignGiftCardsIds(listOf(it.id))
                    }
                    // The dry run is sent with the tip already stored, so adding a gift card does
                    // not change the tip.
                    requestSavingAppointment(bookingNavigationParams.appointmentParams?.tip)
                }
            }
            is PaymentsAttentionGetterViewModel.ExitDataObject -> {
                // The attention getter screen closing always ends the QuameraPay flow, whatever
                // its result.
                finishViewAfterQuameraPayProcess()
            }
            is BookingDiscountsViewModel.ExitDataObject -> {
                // The added cards are taken over even when the result is not OK. The selection and
                // the save happen only on OK.
                quameraGiftCardsAddedByUser = data.quameraGiftCardsAddedByUser
                if (data.isResultOk()) {
                    assignGiftCardsIds(data.selectedQuameraGiftCardsIds)
                    requestSavingAppointment(bookingNavigationParams.appointmentParams?.tip)
                }
            }
        }
    }
    //endregion

    //-------------------------------------------------------------------------------------------------------------

    //region BasePaymentViewModel
    override fun isStripe(): Boolean = bookingNavigationParams.appointmentPayment?.forceStripePba == true

    /**
     * When momentPayData is set, method selection and the proceed event are skipped and booking
     * confirm opens directly.
     */
    override fun tryToInitiatePayment() {
        if (bookingNavigationParams.momentPayData == null) {
            when {
                bookingNavigationParams.isAppointmentWithPayment() -> {
                    // The first callback handles a card and stores its id. The second handles BLIK
                    // and stores the security code as an external method. Both then go through
                    // triggerPayment.
                    choosePaymentMethodAndGoToConfirm(
                        bookingNavigationParams.appointmentPayment?.getTotal(), {
                            bookingNavigationParams.appointmentParams?.paymentMethod =
                                (selectedPaymentMethod as PaymentMethod.Card).paymentMethodDetails.paymentMethodId

                            triggerPayment()
                        }, { securityCode ->
                            bookingNavigationParams.appointmentParams?.externalPaymentMethod = PosExternalPaymentMethod.createForBlik(securityCode)
                            triggerPayment()
                        }
                    )
                    // Returning here keeps the proceed event and the direct booking confirm below
                    // from also running for payment appointments.
                    return
                }
            }
        }
        // This is reached by appointments without payment, or by any appointment once
        // momentPayData is set. Only the first kind reports proceed_clicked.
        if (bookingNavigationParams.momentPayData == null) {
            reportEventIfNeeded("proceed_clicked")
        }
        goToBookingConfirm()
    }

    override fun handleGooglePaySuccessRequest(googlePayToken: String?) {
        // The Google Pay token travels as an external payment method. As with BLIK, triggerPayment
        // then decides between QuameraPay status and booking confirm.
        bookingNavigationParams.appointmentParams?.externalPaymentMethod = PosExternalPaymentMethod.createForGooglePay(googlePayToken)
        triggerPayment()
    }

    override fun shouldShowDepositAgreementInfo(): Boolean {
        // Returns false only when no method is selected and there is no momentPayData.
        return !(selectedPaymentMethod == null && bookingNavigationParams.momentPayData == null)
    }

    override fun onNewCardAdded() {
        // The plain base behaviour applies unless an ADYEN card edit is in progress. Stripe never
        // takes the delete path.
        if (!adyenCardEdited || isStripe()) {
            super.onNewCardAdded()
        } else {
            // ADYEN only
            adyenCardEdited = false
            (selectedPaymentMethod as? PaymentMethod.Card)?.let {
                // The old card is deleted first. The base handling runs only after the delete
                // succeeds.
                resolve(
                    requestCall = getRequestEndpoint(PaymentMethodsRequest::class.java)
                        .delete(it.paymentMethodDetails.paymentMethodId),
                    callback = { _: EmptyResponse ->
                        super.onNewCardAdded()
                    }
                )
            }
        }
    }

    /**
     * A null tip re-creates the tip selection from the current payment without sending a request.
     */
    override fun handleCustomTipSelection(selectedTip: PosPaymentTip?) {
        if (selectedTip != null) {
            requestSavingAppointment(selectedTip)
        } else {
            createTipSelection()
        }
    }

    override fun getPromotedDefaultMethodContext(promotedPaymentMethods: PromotedPaymentMethods): PromotedPaymentMethod? =
        when {
            // QuameraPay takes precedence over prepayment when picking the promoted method.
            isQuameraPayEnabled -> promotedPaymentMethods.quameraPay
            bookingNavigationParams.hasPrepayment() -> promotedPaymentMethods.prepayment
            else -> null
        }

    /**
     * Besides returning the label, each branch sets showBottomDepositAgreementInfo, so this call
     * also controls whether the agreement text is shown.
     */
    override fun getActionButtonText(): String {
        if (bookingNavigationParams.isAppointmentWithPayment().not()) {
            showBottomDepositAgreementInfo.value = false
            return getString(R.string.quamera_gift_cards_confirm_and_book)
        }
        // With gift cards applied to a prepayment or fee appointment, the confirm label is shown
        // no matter which payment method is selected.
        if (bookingNavigationParams.hasPrepaymentOrCancellationFee() && getGiftCardRow() != null) {
            showBottomDepositAgreementInfo.value = true
            return getString(R.string.quamera_gift_cards_confirm_and_book)
        }
        // The checks run in order: no method yet asks to add a card, then a disabled method asks
        // for an update, then the pay or confirm label.
        return if (selectedPaymentMethod == null && bookingNavigationParams.momentPayData == null) {
            showBottomDepositAgreementInfo.value = false
            getString(R.string.pos_card_add)
        } else if (isCurrentPaymentMethodDisabled()) {
            showBottomDepositAgreementInfo.value = true
            resourcesResolver.getString(R.string.pos_card_update_information)
        } else {
            if (bookingNavigationParams.hasPrepayment() || isQuameraPayEnabled) {
                showBottomDepositAgreementInfo.value = true

                // BLIK uses a different label and DOT_WITH_SPACES before the amount. Other methods
                // use a plain space. Example: a total of 50 with a card gives the pay label, a
                // space and the formatted 50.
                val (label, textFormat) = if (selectedPaymentMethod is PaymentMethod.Blik) {
                    R.string.booking_pay_to_confirm to Separator.DOT_WITH_SPACES
                } else {
                    R.string.pos_transaction_pay to Separator.SPACE
                }

                val paymentText = getString(label)

                concatWithSeparator(paymentText, parseCurrency(bookingNavigationParams.appointmentPayment?.getTotal()), textFormat)
            } else {
                showBottomDepositAgreementInfo.value = true
                getString(R.string.confirm)
            }
        }
    }

    /**
     * Every exit from this screen carries the current appointmentParams together with the result.
     */
    private fun getExitDataObject(result: ExitDataObject.Result): ExitDataObject {
        return ExitDataObject(bookingNavigationParams.appointmentParams, result)
    }

    override fun reportEventIfNeeded(eventAction: String) {
        // QuameraPay events go to reportCustomerQuameraPayAction under "appointment_checkout". All
        // others go to reportBookingAction under "appointment_confirmation".
        if (isQuameraPayEnabled) {
            val action = when (eventAction) {
                "pay_mobile_payment" -> "proceed_clicked"
                else -> eventAction
            }
            val businessId = orZero(bookingNavigationParams.appointmentDetails?.business?.id)
            val appointmentId = orZero(bookingNavigationParams.appointmentDetails?.appointmentUid)
            // The when covers null, Blik, Card and GooglePay, which turns the selected method into
            // an analytics label.
            val paymentMethod = when (selectedPaymentMethod) {
                null -> null
                PaymentMethod.Blik -> "BLIK"
                is PaymentMethod.Card -> "Card"
                PaymentMethod.GooglePay -> "Google_Pay"
            }
            val total = bookingNavigationParams.appointmentPayment?.getTotal()
            // The tip rate is reported as tipValue rather than an amount.
            val tipRate = bookingNavigationParams.appointmentPayment?.tip?.rate
            val paymentSource = bookingNavigationParams.paymentSource
            val priceModifiers = bookingNavigationParams
                .appointmentDetails?.subbookings
                ?.let { AnalyticsUtils.getPriceModifiers(it) }

            analyticsResolver.reportCustomerQuameraPayAction(
                eventAction = action,
                screenName = "appointment_checkout",
                businessId = businessId,
                appointmentId = appointmentId,
                eventSource = bookingSource,
                paymentMethod = paymentMethod,
                total = total,
                tipValue = tipRate,
                paymentSource = paymentSource,
                priceModifiers = priceModifiers
            )
        } else {
            // bookingEventParams is only initialised in start outside QuameraPay mode, so it may be
            // read only in this branch. Reading it in QuameraPay mode would fail as an
            // uninitialised lateinit.
            bookingEventParams.wallet = selectedPaymentMethod == PaymentMethod.GooglePay
            bookingEventParams.cardOnFile = paymentMethods?.find { it is PaymentMethod.Card } != null

            val paymentMethodInternalStatus =
                (selectedPaymentMethod as? PaymentMethod.Card)?.paymentMethodDetails?.internalStatus
            // Null when the gift card feature is unavailable; otherwise whether the user added any
            // card on this screen.
            val giftCardUsed =
                quameraGiftCardsAddedByUser.isNotEmpty().takeIf { isQuameraGiftCardsFeatureAvailable() }
            // Null unless the appointment has payment and a tip; then true only for a BY_HAND tip.
            val tipTypeToCheckout =
                bookingNavigationParams.appointmentPayment?.tip
                ?.takeIf { bookingNavigationParams.isAppointmentWithPayment() }
                ?.let { it.type == PosTipType.BY_HAND }

            analyticsResolver.reportBookingAction(
                screenAction = eventAction,
                screenName = "appointment_confirmation",
                bookingEventParams = bookingEventParams,
                paymentMethodInternalStatus = paymentMethodInternalStatus,
                tipTypeToCheckout = tipTypeToCheckout,
                giftCardUsed = giftCardUsed,
            )
        }
    }


    override fun getExitDataObjectForLoginNeeded(): ExitDataObject {
        return getExitDataObject(ExitDataObject.Result.LOGIN_NEEDED)
    }

    /**
     * The order matters. The QuameraPay flag and bookingNavigationParams are set first because
     * every later step reads them, and the alert is built before any gift card title exists.
     */
    override fun start(data: EntryDataObject) {
        shouldRestartAppAfterSuccessPayment = data.shouldRestartAppAfterSuccessPayment
        isQuameraPayEnabled = data.isForQuameraPay

        bookingNavigationParams = data.bookingNavigationParams
        headerText.value = getString(
            when (isQuameraPayEnabled) {
                true -> R.string.complete_booking_payment
                false -> R.string.booking_confirmation
            }
        )

        // The medical consent is shown only when the appointment asks for it and the feature flag
        // is on.
        shouldShowMedicalConsent = data.bookingNavigationParams.appointmentDetails?.showMedicalConsent == true
                && externalToolsResolver.featureFlagsGet(FeatureFlags.FEATURE_SHOW_QUAMERA_MED_CONSENTS)
        cancellationPolicy = data.bookingNavigationParams.businessData?.depositPolicy
        eventProperties = bookingNavigationParams.eventProperties

        noShowProtectionInfoAlertParams.value = createNoShowProtectionInfoAlertParams()

        if (bookingNavigationParams.isAppointmentWithPayment()) {
            // The Google Pay merchant account is looked up only for payment appointments, choosing
            // the market pay variant when the business enables it.
            googlePayAdyenMerchantAccount =
                cacheResolver.getConfig()?.adyenApp?.getMerchantAccount(
                    useMarketPayFlow = bookingNavigationParams.businessData?.posMarketPayEnabled == true
                )
        }
        // Outside QuameraPay a missing source becomes Undefined, and the event properties are
        // recorded to Crashlytics. That keeps bookingSource non-null, so createBookingEventParams
        // always runs for the non-QuameraPay flow. In QuameraPay mode a missing source stays null.
        bookingSource = when (val source = eventProperties?.get("booking_source") as? AnalyticsConstants.BookingSource) {
            null -> when (isQuameraPayEnabled) {
                true -> null
                else -> AnalyticsConstants.BookingSource.Undefined.apply {
                        externalToolsResolver.firebaseCrashlyticsRecordException(
                            exception = AnalyticsConstants.UndefinedBookingSourceException(
                                message = eventProperties?.values?.joinToString().orEmpty(),
                            )
                        )
                    }
            }
            else -> source
        }.also { bookingSource ->
            when {
                isQuameraPayEnabled -> Unit
                else -> bookingSource?.let {
                    createBookingEventParams(it)
                    // wayOfAdding comes from the freshly built event params, so it is set only in
                    // the regular flow.
                    wayOfAdding = bookingEventParams.paymentType
                }
            }
        }

        // The items are built after the event params, and createTransactionSummaries also builds
        // the tip selection.
        createAppointmentInfoItem()
        createAppointmentSummaryItem()
        createTransactionSummaries()
        createQuameraGiftCardItemParamsIfNeeded()

        // For payment appointments, view_opened is reported only once payment method setup
        // finishes. Otherwise it is reported at once.
        if (bookingNavigationParams.isAppointmentWithPayment()) {
            setupPaymentsMethods(
                externalPartners = bookingNavigationParams.appointmentPayment?.externalPartners,
                onSetupFinished = { reportEventIfNeeded("view_opened") }
            )
        }
        else {
            reportEventIfNeeded("view_opened")
        }
    }
    //endregion

    //-------------------------------------------------------------------------------------------------------------

    /*
        HELPERS
     */
    //region CANCELLATION HELPERS
    private fun getCancellationInfo(): String {
        // Returns an empty string when the cancellation date cannot be computed.
        var cancellationPolicyInfo: String? = null
        getCancellationDate(bookingNavigationParams)?.let { calendarOfCancellationFeeStarts ->
            val currentlyCalendar = localizationHelperResolver.calendarInstance
            val depositCancelTime = bookingNavigationParams.businessData?.depositCancelTime
            // If the fee window has not started yet, the text names the exact moment it starts.
            // Once it has passed, a general text is chosen by whether there is a prepayment as
            // well.
            cancellationPolicyInfo = if (calendarOfCancellationFeeStarts.after(currentlyCalendar)) {
                getFormattedCancellationPolicyInfo(
                    depositCancelTime = depositCancelTime,
                    cancellationDate = calendarOfCancellationFeeStarts.time
                )
            } else {
                if (bookingNavigationParams.hasPrepaymentAndCancellationFee()) {
                    getFormattedPrepaymentAndCancellationInfo(
                        depositCancelTime = depositCancelTime
                    )
                } else {
                    getFormattedCancellationFeeInfo(depositCancelTime = depositCancelTime)
                }
            }
        }

        return cancellationPolicyInfo.orEmpty()
    }

    /**
     * The moment the cancellation fee starts is the booked start minus depositCancelTime. Example:
     * a booking on the 15th at 10:00 with 1 day and 2 hours gives the 14th at 08:00.
     */
    private fun getCancellationDate(bookingNavigationParams: BookingNavigationParams): Calendar? =
        with(bookingNavigationParams) {
            safeLet(
                appointmentDetails?.bookedFromAsDate,
                businessDetails?.depositCancelTime
            ) { date: Date, cancellationFeePeriod: TimeDelta ->
                localizationHelperResolver.calendarInstance.apply {
                    time = date
                    // Units are subtracted in this order: days, hours, minutes, then months.
                    add(Calendar.DAY_OF_MONTH, -cancellationFeePeriod.days)
                    add(Calendar.HOUR, -cancellationFeePeriod.hours)
                    add(Calendar.MINUTE, -cancellationFeePeriod.minutes)
                    add(Calendar.MONTH, -cancellationFeePeriod.months)
                }
            }
        }

    private fun getFormattedCancellationPolicyInfo(
        depositCancelTime: TimeDelta?,
        cancellationDate: Date
    ): String {
        // The placeholders receive the formatted cancellation period and the short date and time
        // when the fee starts.
        return formatString(
            getString(R.string.booking_deposit_cancellation_policy_info),
            TextUtils.formatTimeDelta(depositCancelTime, resourcesResolver),
            localizationHelperResolver.formatShortTimeWithShortDate(cancellationDate),
        )
    }

    private fun getFormattedPrepaymentAndCancellationInfo(
        depositCancelTime: TimeDelta?
    ): String {
        return formatString(
            getString(R.string.booking_deposit_prepayment_and_cancellation_policy_info),
            TextUtils.formatTimeDelta(depositCancelTime, resourcesResolver),
        )
    }

    private fun getFormattedCancellationFeeInfo(depositCancelTime: TimeDelta?): String {
        return formatString(
            getString(R.string.booking_deposit_cancellation_fee),
            TextUtils.formatTimeDelta(depositCancelTime, resourcesResolver)
        )
    }
    //endregion

    /*
     * Gift cards are not offered for an appointment with payment that has neither prepayment nor
     * cancellation fee; otherwise both the business and the config have to allow them.
     */
    private fun isQuameraGiftCardsFeatureAvailable(): Boolean {
        // The result is recomputed on each call from the current payment flags and the config, so
        // it can change after a dry run.
        return bookingNavigationParams.run {
            val isNoPaymentAppointment =
                hasPrepaymentOrCancellationFee().not() && isAppointmentWithPayment()
            isNoPaymentAppointment.not() &&
                    businessDetails?.acceptQuameraGiftCards == true &&
                    cacheResolver.getConfig()?.quameraGiftCardsEnabled == true
        }
    }

    /**
     * Null for a QuameraPayPayment or when the server sent no gift card row. Alerts, button labels
     * and method clearing all check this.
     */
    private fun getGiftCardRow(): AppointmentPaymentSummaryRow? =
        getAppointmentPaymentCasted()?.giftCardRow

    /**
     * Safe cast: null for a QuameraPayPayment or a missing payment.
     */
    private fun getAppointmentPaymentCasted(): AppointmentPayment? =
        (bookingNavigationParams.appointmentPayment as? AppointmentPayment)

    /**
     * Every variant is a dry run: it returns recalculated details and payment without committing
     * the booking. QuameraPay sends only the tip. Otherwise an existing appointment is edited, and
     * if there is none a new one is created, with 0 used for a missing business id.
     */
    private fun getSaveAppointmentRequest(appointmentParams: AppointmentParams, tip: PosPaymentTip?): Call<out BaseResponse> =
        if (isQuameraPayEnabled) {
            getRequestEndpoint(QuameraPayRequest::class.java)
                .postAppointmentInfoDryRun(
                    appointmentId = orZero(bookingNavigationParams.appointmentDetails?.appointmentUid),
                    appointmentParams = AppointmentParams(tip = tip)
                )
        } else {
            (bookingNavigationParams.originalAppointmentDetails?.let {
                getRequestEndpoint(EditAppointmentRequest::class.java, RequestOptions(true))
                    .putDryRun(
                        uid = it.appointmentUid,
                        appointmentParams = appointmentParams
                    )
            } ?: getRequestEndpoint(CreateAppointmentRequest::class.java, RequestOptions(true))
                .postDryRun(
                    businessId = bookingNavigationParams.businessData?.id ?: 0,
                    appointmentParams = appointmentParams
                ))
        }

    //-------------------------------------------------------------------------------------------------------------

    /*
        ENTRY - EXIT DATA OBJECTS
     */
    //region EntryDataObject
    class EntryDataObject @JvmOverloads constructor(
        val bookingNavigationParams: BookingNavigationParams,
        val isForQuameraPay: Boolean = false,
        val shouldRestartAppAfterSuccessPayment: Boolean = false,
    ) : BaseEntryDataObject(
        startParams = NavigationUtils.ActivityStartParams.BOOKING_SUMMARY_AND_PAYMENT
    )
    //endregion

    //region ExitDataObject
    class ExitDataObject(
        val appointmentParams: AppointmentParams?,
        val result: Result,
    ) : BaseExitDataObject() {
        /**
         * LOGIN_NEEDED and INVALID_TIMESLOT can come from booking confirm or from this screen's
         * own checks. CANCELED comes from back navigation. QUAMERA_PAY_PAID is used only after a
         * successful QuameraPay payment when no restart was requested.
         */
        enum class Result {
            LOGIN_NEEDED, INVALID_TIMESLOT, CANCELED, QUAMERA_PAY_PAID
        }
    }
    //endregion
}
