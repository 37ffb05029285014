/*
 * Drives the appointment details screen: it loads one appointment from the server, keeps it in the
 * appointmentDetails and appointmentPayment state flows, and derives each UI section as a
 * StateFlow that stays at its initial value until the first successful load. The entry object
 * picks the request: a deeplink uses the legacy endpoint by booking id, and a WithSecret entry
 * with a secret first claims the appointment and only then loads it. Taps lead to analytics
 * reports, to other screens, or to an action POST (accept or cancel) whose success shows a toast
 * and then either finishes the screen or, for a prepaid cancel, shows a confirmation dialog.
 * Cancellation runs as a chain: an optional reason survey, an optional pay-info lookup, then a
 * message dialog, a fee or refund dialog, or a confirmation screen. Results from child screens
 * come back through beBackWithData and legacyBeBackWithData, which mostly reload details and set
 * bookingChanged for the back-press result.
 */
package net.quamera.customer.mvvm.appointment

import android.app.Activity
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.base.utils.letMoreThanZero
import net.quamera.common.base.utils.mvvm.postEvent
import net.quamera.common.base.utils.safeLet
import net.quamera.common.base.utils.zeroIfLessOrNull
import net.quamera.common.ui.SubheaderParams
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.listings.ListingBasicParams
import net.quamera.common.ui.textindicators.AlertParams
import net.quamera.common.ui.textindicators.BadgeParams
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.CircleModalIconParams
import net.quamera.common.ui.utils.ClickableContent
import net.quamera.common.ui.utils.ClickableItem
import net.quamera.common.ui.utils.IconParams
import net.quamera.customer.R
import net.quamera.customer.analytics.definitions.segment.SegmentBookAgainButtonLocation
import net.quamera.customer.analytics.features.booksypay.QuameraPayEventAction
import net.quamera.customer.analytics.features.booksypay.QuameraPayScreenName
import net.quamera.customer.basic.android.views.compose.AppointmentSummaryParams
import net.quamera.customer.basic.logic.navigation.dialogs.confirm.ConfirmDialogEntryDataObject
import net.quamera.customer.basic.logic.navigation.poll.PollEntryDataObject
import net.quamera.customer.basic.logic.navigation.poll.PollType
import net.quamera.customer.basic.logic.utils.analytics.AnalyticsConstants
import net.quamera.customer.basic.logic.utils.analytics.features.standalonetips.StandaloneTipEntrancePath
import net.quamera.customer.basic.logic.utils.analytics.features.standalonetips.StandaloneTipEventAction
import net.quamera.customer.booking.analytics.BookingEventAction
import net.quamera.customer.booking.analytics.BookingScreenName
import net.quamera.customer.data.BookingEventParams
import net.quamera.customer.data.NewReviewNavigationParams
import net.quamera.customer.featuremanagement.definitions.experiment.CustomerExperiments
import net.quamera.customer.lib.connection.request.cust.PollRequest
import net.quamera.customer.lib.connection.request.cust.appointment.AppointmentClaimRequest
import net.quamera.customer.lib.connection.request.cust.appointment.AppointmentDetailsRequest
import net.quamera.customer.lib.connection.request.cust.appointment.PerformActionOnAppointmentRequest
import net.quamera.customer.lib.connection.request.cust.pos.QuameraPayRequest
import net.quamera.customer.lib.connection.response.cust.appointment.AppointmentResponse
import net.quamera.customer.lib.data.BookingStatus
import net.quamera.customer.lib.data.TimeInterval
import net.quamera.customer.lib.data.business.AppointmentType
import net.quamera.customer.lib.data.cust.AppointmentClaimParams
import net.quamera.customer.lib.data.cust.BookAgainParams
import net.quamera.customer.lib.data.cust.appointment.AppointmentAction
import net.quamera.customer.lib.data.cust.appointment.AppointmentDetails
import net.quamera.customer.lib.data.cust.appointment.PerformActionOnAppointmentParams
import net.quamera.customer.lib.data.cust.booking.AppointmentPayment
import net.quamera.customer.lib.data.cust.booking.BaseAppointmentPayment
import net.quamera.customer.lib.data.cust.pos.PosShortTransactionStatusType
import net.quamera.customer.lib.data.cust.pos.PosTransactionInfo
import net.quamera.customer.lib.data.cust.pos.PosTransactionStatusType
import net.quamera.customer.lib.data.cust.review.BusinessSimplified
import net.quamera.customer.mvvm.base.BaseViewModel
import net.quamera.customer.mvvm.base.resolvers.LegacyResultResolver
import net.quamera.customer.mvvm.base.resolvers.LocalizationHelperResolver
import net.quamera.customer.mvvm.base.resolvers.Resolvers
import net.quamera.customer.mvvm.base.resolvers.ResourcesResolver
import net.quamera.customer.mvvm.booking.BookingNavigatorViewModel
import net.quamera.customer.mvvm.booking.TimeSlotsViewModel
import net.quamera.customer.mvvm.bookingpayment.OldBookingSummaryAndTransactionViewModel
import net.quamera.customer.mvvm.booksypay.QuameraPayViewModel
import net.quamera.customer.mvvm.businessdetails.BusinessDetailsViewModel
import net.quamera.customer.mvvm.businessdetails.BusinessMapViewModel
import net.quamera.customer.mvvm.payments.PayByAppOldViewModel
import net.quamera.customer.mvvm.payments.createParams
import net.quamera.customer.mvvm.poll.PollViewModel
import net.quamera.customer.payments.android.views.PaymentSummaryItemParams
import net.quamera.customer.payments.android.views.standalonetip.StandaloneTipTileParams
import net.quamera.customer.payments.logic.navigation.standalonetip.StandaloneTipEntryDataObject
import net.quamera.customer.payments.logic.navigation.standalonetip.StandaloneTipExitDataObject
import net.quamera.customer.utils.AppointmentUtils
import net.quamera.customer.utils.QuameraPayUtils
import net.quamera.customer.utils.NavigationUtils
import net.quamera.customer.utils.NavigationUtilsOld
import net.quamera.customer.utils.datadog.AppRumCustomAction
import net.quamera.customer.utils.featuremanagement.FeatureFlags
import net.quamera.customer.utils.googlecal.toCalendarReminderInput
import net.quamera.customer.utils.views.booking.create
import net.quamera.customer.utils.views.booking.createForOnlineService
import net.quamera.customer.utils.views.create
import net.quamera.customer.views.compose.appointment.AppointmentButtonsParams
import net.quamera.customer.views.compose.appointment.AppointmentNotesAndQuestionsParams
import net.quamera.customer.views.compose.appointment.TravelingServiceAddressParams
import net.quamera.customer.views.compose.appointment.TravelingServiceParams
import net.quamera.customer.views.compose.maps.BusinessMapWithAddressParams
import net.quamera.customer.views.compose.payments.TransactionListingParams
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject
import net.quamera.shared.featuremanagement.api.experiment.model.Variant
import retrofit2.Call

/**
 * Takes its entry object as data; the details request, the payment source and the standalone tip
 * layout all branch on which EntryDataObject subtype it is. Loading starts in init, so the fetch
 * begins as soon as the view model is built.
 */
class AppointmentDetailsViewModel(
    private val data: EntryDataObject,
    resolvers: Resolvers,
) : BaseViewModel<AppointmentDetailsViewModel.EntryDataObject>(resolvers) {

    // region Properties
    // region Properties - VALUES
    internal val appointmentDetails: MutableStateFlow<AppointmentDetails?> = MutableStateFlow(value = null)
    /**
     * Written together with appointmentDetails in each successful details load and never on its
     * own; it feeds the standalone tip state and the booking analytics params. It starts as null,
     * which the tip logic treats as tips disabled.
     */
    private val appointmentPayment: MutableStateFlow<BaseAppointmentPayment?> = MutableStateFlow(value = null)

    /**
     * combine emits only after both inputs have a value; appointmentPayment holds null from the
     * start, while filterNotNull holds back the details until the first load, so until then this
     * flow stays at Disabled. Every later reload re-evaluates the choice.
     */
    private val standaloneTipParams: StateFlow<StandaloneTipParams?> = combineAsStateInViewModelScope(
        flow1 = appointmentPayment,
        flow2 = appointmentDetails.filterNotNull(),
        initialValue = StandaloneTipParams.Disabled,
    ) { appointmentPayment, appointmentDetails ->
        when {
            // The safe cast turns a null payment, or one that is not an AppointmentPayment, into
            // null, and isStandaloneTipEnabled returns false for null, so both cases give
            // Disabled. A non-null payment also needs its standaloneTipEnabled flag and the
            // FEATURE_STANDALONE_TIP feature flag.
            !(appointmentPayment as? AppointmentPayment).isStandaloneTipEnabled() -> StandaloneTipParams.Disabled
            // With tips enabled, only a Default entry carrying the experiment flag gets the tile;
            // deeplink and WithSecret entries always reach the button branch. Example: a Default
            // entry with standaloneTipAppointmentExperimentEnabled false gives Button.
            data is EntryDataObject.Default && data.standaloneTipAppointmentExperimentEnabled -> {
                // A Tile is picked up only by paymentsParams and shown inside the payments
                // section; buttonsParams casts it away to null.
                StandaloneTipParams.Tile(
                    tileParams = StandaloneTipTileParams.create(appointmentDetails) {
                        onTipTheStafferClicked()
                    },
                )
            }
            else -> {
                // A Button is passed only to buttonsParams; paymentsParams receives a null tile in
                // this case.
                StandaloneTipParams.Button(onClick = { onTipTheStafferClicked() })
            }
        }
    }
    /**
     * Set to true after a payment-related child screen reports a change and after a prepaid cancel
     * succeeds; backPressed hands it to applyResult so the caller learns whether the booking
     * changed. A tip added through the standalone tip screen reloads the details but leaves this
     * flag alone.
     */
    private var bookingChanged: Boolean = false

    /**
     * Assigned only in the requestAppointmentDetails success callback, so reportEvent, the
     * navigation entry objects and the cancel flow must read it only after the first load has
     * succeeded. It is recomputed on every reload from the entry data and the current status.
     */
    private lateinit var bookingSource: AnalyticsConstants.BookingSource

    /**
     * Evaluated once, on first read, which happens when businessMapWithAddressParams first maps an
     * appointment that has a business; the stored result is reused for every later emission.
     */
    private val googlePlayServicesAvailable: Boolean by lazy {
        externalToolsResolver.googleApiIsGooglePlayServicesAvailable()
    }

    /**
     * Guards the first-load side effects in requestAppointmentDetails: the success RUM action and
     * the VIEW_OPENED events fire once, and the failure RUM action is reported only while no load
     * has succeeded yet.
     */
    private var initialAppointmentDetailsRequested = false

    // region Properties - VALUES State Flows
    val headerText: StateFlow<String> = appointmentDetails.filterNotNull().mapAsStateInViewModelScope(initialValue = "") { appointment ->
        createHeaderText(appointment)
    }

    /**
     * Null until loaded, and also null for any status other than accepted, waiting confirmation or
     * proposed, so the calendar icon is hidden for finished or canceled appointments.
     */
    val headerRightIcon: StateFlow<ClickableContent<IconParams>?> = appointmentDetails.filterNotNull().mapAsStateInViewModelScope(initialValue = null) { appointment ->
        createHeaderRightIcon(appointment)
    }

    /**
     * The badge follows appointment.status and is rebuilt on each reload, so a status change after
     * an action shows up without extra wiring.
     */
    val badgeParams: StateFlow<BadgeParams?> = appointmentDetails.filterNotNull().mapAsStateInViewModelScope(initialValue = null) { appointment ->
        BadgeParams.create(
            bookingStatus = appointment.status,
            utilsResolver = utilsResolver,
            size = BadgeParams.Size.ExtraLarge(),
        )
    }

    /**
     * Unlike the other sections this one maps the raw flow without filterNotNull, so a null
     * appointment or a missing business explicitly yields null. Both click handlers re-read
     * appointmentDetails.value when tapped instead of using this snapshot.
     */
    val businessMapWithAddressParams: StateFlow<BusinessMapWithAddressParams?> = appointmentDetails.mapAsStateInViewModelScope(initialValue = null) { appointment ->
        appointment?.business?.let { business ->
            BusinessMapWithAddressParams.create(
                business = business,
                googlePlayServicesAvailable = googlePlayServicesAvailable,
                utilsResolver = utilsResolver,
                cacheResolver = cacheResolver,
                onMapClicked = ::onMapClicked,
                onCardClicked = ::onBusinessCardClicked,
            )
        }
    }

    /**
     * Rebuilt on each reload; the currency comes from cacheResolver at mapping time, not from the
     * appointment itself.
     */
    val appointmentSummaryParams: StateFlow<AppointmentSummaryParams?> = appointmentDetails.filterNotNull().mapAsStateInViewModelScope(initialValue = null) { appointment ->
        AppointmentSummaryParams.createParams(
            appointmentDetails = appointment,
            currency = cacheResolver.currency,
            resourcesResolver = resourcesResolver,
            localizationHelperResolver = localizationHelperResolver,
            utilsResolver = utilsResolver,
            externalToolsResolver = externalToolsResolver,
        )
    }

    /**
     * letMoreThanZero gates the row on totalDiscountAmount; the shown value is a minus sign
     * prepended to parseCurrencyDouble's output, so a discount of 5.0 becomes "-" followed by the
     * formatted 5.0 amount.
     */
    val discountParams: StateFlow<PaymentSummaryItemParams?> = appointmentDetails.filterNotNull().mapAsStateInViewModelScope(initialValue = null) { appointment ->
        appointment.totalDiscountAmount.letMoreThanZero { discount ->
            PaymentSummaryItemParams(
                info = getString(R.string.appointments_discounts),
                value = "-" + parseCurrencyDouble(discount),
                textColor = QuameraColor.ContentPrimary,
            )
        }
    }

    /**
     * A row appears only when traveling data exists and has a formattedPrice; the policy link is
     * shown only when policy text exists, and tapping it opens a one-button dialog with the price
     * as header and the policy as body.
     */
    internal val travelingServiceParams: StateFlow<TravelingServiceParams?> = appointmentDetails.filterNotNull().mapAsStateInViewModelScope(initialValue = null) { appointment ->
        appointment.traveling?.let {
            it.formattedPrice?.let { price ->
                TravelingServiceParams(
                    travelingFee = price,
                    travelPolicy = it.policy?.let { policy ->
                        ClickableItem.Show(
                            onClick = {
                                navigateTo(
                                    ConfirmDialogEntryDataObject(
                                        icon = null,
                                        header = price,
                                        paragraph = policy,
                                        firstButton = ConfirmDialogEntryDataObject.ButtonData(
                                            text = getString(R.string.done),
                                            onClick = {},
                                        ),
                                    ),
                                )
                            },
                        )
                    } ?: ClickableItem.Hide,
                )
            }
        }
    }

    /**
     * The total row is built from appointment.total and then dropped by takeIf unless one of the
     * conditions below holds. Example: a single appointment with no discount, no travel fee and no
     * add-ons yields null even when total is set.
     */
    val totalParams: StateFlow<PaymentSummaryItemParams?> = appointmentDetails.filterNotNull().mapAsStateInViewModelScope(initialValue = null) { appointment ->
        appointment.total?.let { total ->
            PaymentSummaryItemParams(
                info = getString(R.string.total),
                value = total,
                forTotal = true,
            )
        }.takeIf {
            // Any one condition is enough; an empty travel fee string counts as no fee.
            appointment.appointmentType == AppointmentType.MULTI ||
                appointment.hasDiscount() ||
                !appointment.traveling?.formattedPrice.isNullOrEmpty() ||
                appointment.hasAddons()
        }
    }

    /**
     * Null when the appointment has no family and friends data; this and the next three flows
     * decide whether the additional-info subheader shows.
     */
    val familyAndFriendsMemberParams: StateFlow<ListingBasicParams?> = appointmentDetails.filterNotNull().mapAsStateInViewModelScope(initialValue = null) { appointment ->
        appointment.familyAndFriendsAppointmentData?.let { familyAndFriendsAppointmentData ->
            ListingBasicParams.create(familyAndFriendsAppointmentData, cacheResolver, resourcesResolver)
        }
    }

    /**
     * Present only when the appointment has a joinMeetingUrl.
     */
    val onlineServiceRedirectParams: StateFlow<ListingBasicParams?> = appointmentDetails.filterNotNull().mapAsStateInViewModelScope(initialValue = null) { appointment ->
        appointment.joinMeetingUrl?.let { joinMeetingUrl ->
            ListingBasicParams.createForOnlineService(joinMeetingUrl, resourcesResolver, utilsResolver)
        }
    }

    val travelingServiceAddressParams: StateFlow<TravelingServiceAddressParams?> = appointmentDetails.filterNotNull().mapAsStateInViewModelScope(initialValue = null) { appointment ->
        TravelingServiceAddressParams.create(appointment)
    }

    val appointmentNotesAndQuestionsParams: StateFlow<AppointmentNotesAndQuestionsParams?> = appointmentDetails.filterNotNull().mapAsStateInViewModelScope(initialValue = null) { appointment ->
        AppointmentNotesAndQuestionsParams.create(appointment, resourcesResolver)
    }

    /**
     * combine over a list waits for every source to emit, but all four are StateFlows with null
     * initial values, so this emits null at once and re-evaluates whenever any section changes.
     * Example: only notes present shows the subheader; all four null hides it.
     */
    val additionalInfoSubheaderParams: StateFlow<SubheaderParams?> = combine(
            listOf<Flow<Any?>>(
                familyAndFriendsMemberParams,
                onlineServiceRedirectParams,
                travelingServiceAddressParams,
                appointmentNotesAndQuestionsParams,
            ),
        ) { params ->
            // Subheader is shown only when at least one additional info section is present
            if (params.any { it != null }) SubheaderParams.create(getString(R.string.additional_info)) else null
        }.stateInViewModelScope(initialValue = null)

    /**
     * Rebuilt when the details or the tip state change; only a Tile tip state contributes, and
     * create returns null when there is neither a transaction nor a tile, which hides the whole
     * section.
     */
    val paymentsParams: StateFlow<AppointmentPaymentsParams?> = combineAsStateInViewModelScope(
        flow1 = appointmentDetails.filterNotNull(),
        flow2 = standaloneTipParams,
        initialValue = null,
    ) { appointmentDetails, standaloneTipParams ->
        AppointmentPaymentsParams.create(
            appointmentDetails = appointmentDetails,
            standaloneTipTileParams = (standaloneTipParams as? StandaloneTipParams.Tile)?.tileParams,
            resourcesResolver = resourcesResolver,
            localizationHelperResolver = localizationHelperResolver,
            onTransactionClicked = { transactionInfo ->
                NavigateToTransaction(this).invoke(transactionInfo)
            },
            onRefundBadgeClicked = { config ->
                navigateTo(
                    ConfirmDialogEntryDataObject(
                        icon = null,
                        header = getString(config.statusResId),
                        paragraph = getString(config.dscResId),
                        firstButton = ConfirmDialogEntryDataObject.ButtonData(
                            text = getString(R.string.done),
                            onClick = {},
                        ),
                    ),
                )
            },
        )
    }

    /**
     * Only a Button tip state reaches the buttons. Each callback is a method reference, so the
     * button handlers read the latest appointmentDetails value when tapped rather than the one
     * captured here.
     */
    val buttonsParams: StateFlow<AppointmentButtonsParams?> = combineAsStateInViewModelScope(
        flow1 = appointmentDetails.filterNotNull(),
        flow2 = standaloneTipParams,
        initialValue = null,
    ) { appointmentDetails, standaloneTipParams ->
        AppointmentButtonsParams.create(
            appointmentDetails = appointmentDetails,
            standaloneTipButtonParams = standaloneTipParams as? StandaloneTipParams.Button,
            resourcesResolver = resourcesResolver,
            onChangeClicked = ::onChangeClicked,
            onQuameraPayClicked = ::onQuameraPayClicked,
            onAddReviewClicked = ::onAddReviewClicked,
            onBookAgainClicked = ::onBookAgainClicked,
            onCancelClicked = ::onCancelClicked,
            onAcceptClicked = ::onAcceptClicked,
        )
    }

    // endregion
    // endregion

    // region Init
    init {
        // Runs before the first request so that the Datadog appointment change actions reported
        // later by requestAppointmentAction begin from a reset state.
        AppointmentUtils.resetDatadogAppointmentChangeActions()

        // Placed after all flow properties, which Kotlin initializes in declaration order with
        // init blocks, so every derived flow exists before the first response can write
        // appointmentDetails.
        requestAppointmentAndClaimWithSecretIfNeeded()
    }
    // endregion

    // region Lifecycle
    override fun beBackWithData(data: CommonExitDataObject) {
        // Dispatches on the child screen's exit type; unknown types and results that match no
        // branch are ignored.
        when (data) {
            is AppointmentCancelConfirmationViewModel.ExitDataObject -> {
                // From the cancel confirmation screen the user can still switch to changing the
                // appointment; any other result leaves this screen as it is.
                when (data.result) {
                    AppointmentCancelConfirmationViewModel.ExitDataObject.Result.CANCEL_APPOINTMENT -> requestCancelAppointment()
                    AppointmentCancelConfirmationViewModel.ExitDataObject.Result.CHANGE_APPOINTMENT -> navigateToChangeAppointment()
                    else -> Unit
                }
            }
            is AppointmentCancellationWarningViewModel.ExitDataObject -> if (data.isResultOk()) requestCancelAppointment()
            is PayByAppOldViewModel.ExitDataObject -> if (data.result in listOf(
                    PayByAppOldViewModel.Result.TRANSACTION_STATUS_CHANGED,
                    PayByAppOldViewModel.Result.CARD_ADDED_AND_TRANSACTION_STATUS_CHANGED,
                )
            ) {
                // Each payment return path marks the booking as changed and reloads, so the
                // payment section and buttons reflect the new transaction status.
                bookingChanged = true
                requestAppointmentDetails()
            }
            is OldBookingSummaryAndTransactionViewModel.ExitDataObject -> if (data.result == OldBookingSummaryAndTransactionViewModel.ExitDataObject.Result.QUAMERA_PAY_PAID) {
                bookingChanged = true
                requestAppointmentDetails()
            }
            is QuameraPayViewModel.ExitDataObject -> if (data.isResultOk()) {
                bookingChanged = true
                requestAppointmentDetails()
            }
            is PollViewModel.ExitDataObject -> {
                // Any poll exit, answered or not, resumes the cancellation chain after a delay
                // taken from the animation_duration integer resource.
                postDelayedAction(
                    resourcesResolver.getInteger(
                        R.integer.animation_duration,
                    ),
                ) {
                    continueCancellationFlowToConfirmation()
                }
            }
            is StandaloneTipExitDataObject -> {
                // Only a completed tip triggers a reload; bookingChanged stays untouched.
                if (data.tipAdded) {
                    requestAppointmentDetails()
                }
            }
            else -> Unit
        }
    }

    /**
     * Handles screens started through the request-code path. A review result of RESULT_OK reloads
     * the details; other result codes for that request are ignored.
     */
    override fun legacyBeBackWithData(
        requestCode: Int,
        resultCode: Int,
        result: Any?,
        legacyResultResolver: LegacyResultResolver,
    ) {
        when (requestCode) {
            NavigationUtilsOld.Review.REQUEST -> if (resultCode == Activity.RESULT_OK) requestAppointmentDetails()
            // Request code 50 finishes this screen with a plain ExitDataObject whatever resultCode
            // is, without applying bookingChanged.
            50 -> finishWithResult(ExitDataObject())
            else -> Unit
        }
    }

    /**
     * Reports the tip CANCEL_CLICKED event before leaving; the result carries bookingChanged, so
     * the caller sees a change only after the payment or prepaid cancel paths have set it.
     */
    override fun backPressed() {
        reportStandaloneTipActionEvent(StandaloneTipEventAction.CANCEL_CLICKED)
        finishWithResult(ExitDataObject().applyResult(bookingChanged))
    }
    // endregion

    // region Event actions
    fun onDiscountClicked() {
        // Does nothing before the details have loaded.
        appointmentDetails.value?.let { appointment ->
            navigateTo(
                AppointmentDiscountDetailsViewModel.EntryDataObject(appointmentDetails = appointment),
            )
        }
    }

    /**
     * Uses the business from the current value; with no business the tap is ignored.
     */
    internal fun onMapClicked() {
        appointmentDetails.value?.business?.let { business ->
            navigateTo(
                BusinessMapViewModel.EntryDataObject(business = business),
            )
        }
    }

    /**
     * Reads bookingSource, which is only assigned after a successful load; the card itself only
     * exists once details are loaded.
     */
    internal fun onBusinessCardClicked() {
        appointmentDetails.value?.business?.let { business ->
            navigateTo(
                BusinessDetailsViewModel.EntryDataObject(businessId = business.id, source = bookingSource, business = business),
            )
        }
    }

    /**
     * Accept goes through the shared action request; on success it shows the changes-saved toast
     * and finishes with OK.
     */
    internal fun onAcceptClicked() {
        requestAppointmentAction(action = AppointmentAction.ACCEPT, toastTextResId = R.string.changes_saved)
    }

    internal fun onQuameraPayClicked() {
        appointmentDetails.value?.let {
            reportEvent(bookingAction = BookingEventAction.PAY_NOW_CLICKED)
            // The id comes from the loaded details, so deeplink entries also send the appointment
            // uid.
            QuameraPayUtils.requestAppointmentPayAndHandle(
                viewModel = this,
                appointmentId = it.appointmentUid,
                paymentSource = data.paymentSource,
                utilsResolver = utilsResolver,
            )
        }
    }

    /**
     * The tip event is reported before the business check, so it is sent even when no review
     * navigation follows.
     */
    internal fun onAddReviewClicked() {
        reportStandaloneTipActionEvent(StandaloneTipEventAction.REVIEW_CLICKED)
        val appointmentUid: Int? = appointmentDetails.value?.appointmentUid
        // The source string is lowercased with Locale.ROOT, giving "booking_details" regardless of
        // the device locale.
        appointmentDetails.value?.business?.let { business ->
            goToNewReviewEvent.postEvent(
                NewReviewNavigationParams(
                    BusinessSimplified.createFromBusiness(business),
                    business.id,
                    "Booking_Details".lowercase(Locale.ROOT),
                    appointmentId = appointmentUid,
                ),
            )
        }
    }

    /**
     * Both analytics events and the book-again report are sent even when the details are missing;
     * navigation needs both the appointment and its business.
     */
    internal fun onBookAgainClicked() {
        reportStandaloneTipActionEvent(StandaloneTipEventAction.PROCEED_CLICKED)
        reportEvent(bookingAction = BookingEventAction.BOOK_AGAIN_CLICKED)
        val appointment = appointmentDetails.value
        analyticsResolver.reportBookAgainButtonClicked(
            businessId = appointment?.business?.id,
            buttonLocation = SegmentBookAgainButtonLocation.APPOINTMENT_DETAILS,
            previousAppointmentId = appointment?.appointmentId,
        )
        // A null subbookings list counts as empty, so it has no active service and leads to
        // business details. Example: two subbookings, one with a deleted service and one active,
        // still opens time slot booking.
        safeLet(appointment, appointment?.business) { appointmentDetails, business ->
            val hasActiveService = appointmentDetails.subbookings
                .orEmpty()
                .any { it.service?.isActive == true }
            if (hasActiveService) {
                // At least one service is active, allow user to reserve timeslot
                val timeSlotsRequestParams =
                    TimeSlotsViewModel.EntryDataObject.createForBookAgain(
                        businessId = business.id,
                        bookAgainParams = BookAgainParams.create(appointmentDetails),
                        bookingSource = bookingSource,
                    )
                navigateTo(
                    BookingNavigatorViewModel.EntryDataObject(
                        timeSlotsEntryDataObject = timeSlotsRequestParams,
                    ),
                )
            } else {
                // Only deleted services within appointment, navigate only to business details
                navigateTo(
                    BusinessDetailsViewModel.EntryDataObject(businessId = business.id, source = bookingSource, business = business),
                )
            }
        }
    }

    /**
     * Starts the cancellation chain: survey check, then continueCancellationFlowToConfirmation,
     * then requestQuameraPayInfo or handleAppointmentCancel, and finally requestCancelAppointment
     * from whichever dialog or screen the user confirms in.
     */
    internal fun onCancelClicked() {
        reportEvent(bookingAction = BookingEventAction.CANCEL_APPOINTMENT_CLICKED)
        showCancellationReasonSurveyIfEligibleOrContinueToConfirmation()
    }

    private fun continueCancellationFlowToConfirmation() {
        // A missing config counts as Quamera Pay off and goes straight to the cancel screens.
        if (getConfig()?.posQuameraPay == true) {
            // The dialog choice then waits for the pay-info response; HandleQuameraPayInfo
            // receives this view model, and a request error falls back to the plain cancel path.
            requestQuameraPayInfo()
        } else {
            handleAppointmentCancel()
        }
    }

    /**
     * With no loaded details, or when the inner chain yields null, for example when
     * letMoreThanZero does not run its block for the uid, it goes straight to
     * handleAppointmentCancel.
     */
    private fun requestQuameraPayInfo() {
        appointmentDetails.value?.let { appointment ->
            appointment.appointmentUid.letMoreThanZero { apptId ->
                resolve(
                    requestCall = getRequestEndpoint(QuameraPayRequest::class.java).getQuameraPayInfo(appointmentId = apptId),
                    callback = HandleQuameraPayInfo(this),
                    errorCallback = {
                        handleAppointmentCancel()
                    },
                )
            }
        } ?: handleAppointmentCancel()
    }

    /**
     * Written by requestQuameraPayInfo and read when Quamera Pay cancel dialogs and events are
     * built.
     */
    internal var isQuameraPayLateCancellation = false

    /**
     * All three parameters default to the plain case used by the direct call from
     * continueCancellationFlowToConfirmation; with defaults only the message dialogs or the
     * confirmation and warning screens can be reached.
     */
    internal fun handleAppointmentCancel(
        shouldShowQuameraPayCancelDialog: Boolean = false,
        quameraPayLateCancellationTimeInterval: TimeInterval? = null,
        paidByQuameraPay: Boolean = false,
    ) {
        // Read once up front; a null value matches neither the true nor the false checks below.
        val autoReleaseDepositOnCancel: Boolean? = appointmentDetails.value?.paymentInfo?.autoReleaseDepositOnCancel
        appointmentDetails.value?.let {
            // Example: an appointment with depositInfo, autoReleaseDepositOnCancel null and not
            // paid through the pay flow gets the chargeable deposit message; the same appointment
            // with autoReleaseDepositOnCancel true gets the release message instead.
            val message: String? = when {
                // Order sets precedence. A prepayment message wins even for Quamera Pay. The
                // deposit messages are dropped when paid by Quamera Pay, so that case falls through
                // to the Quamera Pay dialog below.
                it.paymentInfo?.transactionInfo?.transactionStatusType == PosTransactionStatusType.PREPAYMENT ->
                    getString(R.string.bookings_confirm_cancel_with_prepayment)
                autoReleaseDepositOnCancel == true && !paidByQuameraPay -> getString(R.string.bookings_confirm_cancel_with_deposit_release_content)
                it.paymentInfo?.depositInfo != null && !paidByQuameraPay -> getString(R.string.bookings_confirm_cancel_with_deposit_chargeable_content)
                else -> null
            }
            // A non-null message goes to StringUtils.letNotEmpty with openInfoCancelBooking as its
            // block; the navigation below runs only when there is no message or that call returns
            // null.
            if (message == null || StringUtils.letNotEmpty(message) { text -> openInfoCancelBooking(message = text) } == null) {
                navigateTo(
                    when {
                        // This branch must stay ahead of shouldShowQuameraPayCancelDialog.
                        // requestQuameraPayInfo fills both paidByQuameraPay and
                        // shouldShowQuameraPayCancelDialog from the same paid flag, so a paid
                        // appointment would otherwise always get the plain refund dialog and never
                        // the cancellation-fee one. A null autoReleaseDepositOnCancel does not
                        // match here.
                        autoReleaseDepositOnCancel == false && paidByQuameraPay -> {
                            // The VIEW_OPENED event is reported as soon as the dialog params are
                            // built, using the cancellation-fee screen name.
                            reportEventForQuameraPayCancel(isAppointmentWithCancellationFee = true, eventAction = QuameraPayEventAction.VIEW_OPENED)
                            // The fee dialog takes its alert interval from depositCancelTime; the
                            // late cancellation interval passed in is not used here.
                            createQuameraPayCancelAppointmentDialogParams(
                                isForAppointmentWithCancellationFee = true,
                                quameraPayLateCancellationTimeInterval = null,
                                cancellationFeeTimeInterval = it.paymentInfo?.depositCancelTime,
                            )
                        }
                        // A paid appointment reaches this branch only when
                        // autoReleaseDepositOnCancel is true or null; the interval passed in feeds
                        // the alert text.
                        shouldShowQuameraPayCancelDialog -> {
                            reportEventForQuameraPayCancel(isAppointmentWithCancellationFee = false, eventAction = QuameraPayEventAction.VIEW_OPENED)
                            createQuameraPayCancelAppointmentDialogParams(
                                isForAppointmentWithCancellationFee = false,
                                quameraPayLateCancellationTimeInterval = quameraPayLateCancellationTimeInterval,
                                cancellationFeeTimeInterval = null,
                            )
                        }
                        // When the appointment can still be changed, the confirmation screen is
                        // used, whose result can either cancel or switch to changing; otherwise
                        // the warning screen is used, whose OK result leads to
                        // requestCancelAppointment.
                        it.availableActions?.change == true -> AppointmentCancelConfirmationViewModel.EntryDataObject(bookingSource = bookingSource, appointmentDetails = it)
                        else -> AppointmentCancellationWarningViewModel.EntryDataObject(bookingSource = bookingSource, appointmentDetails = it)
                    },
                )
            }
        }
    }

    /**
     * Serves both the fee and the refund variant of the dialog; isQuameraPayLateCancellation is
     * read while building, so it must already hold its final value when this is called.
     */
    private fun createQuameraPayCancelAppointmentDialogParams(
        isForAppointmentWithCancellationFee: Boolean,
        quameraPayLateCancellationTimeInterval: TimeInterval?,
        cancellationFeeTimeInterval: TimeInterval?,
    ): ConfirmDialogEntryDataObject =
        ConfirmDialogEntryDataObject(
            icon =
            CircleModalIconParams(
                content = CircleModalIconParams.Content.Icon(R.drawable.control_info_large),
                type = CircleModalIconParams.Type.Info,
            ),
            header = getString(R.string.quamera_pay_cancel_prepaid_appointment_header),
            paragraph =
            getString(
                R.string.quamera_pay_cancel_prepaid_appointment_with_cf_paragraph.takeIf {
                    // Paragraph precedence: cancellation fee first, then late cancellation, then
                    // the default paragraph. Example: fee false with late true picks the
                    // late-cancellation paragraph.
                    isForAppointmentWithCancellationFee
                } ?: R.string.quamera_pay_cancel_prepaid_appointment_paragraph_late_cancellation.takeIf {
                    isQuameraPayLateCancellation
                } ?: R.string.quamera_pay_cancel_prepaid_appointment_paragraph,
            ),
            alertParams =
            AlertParams(
                text =
                StringUtils.formatSafe(
                    getString(
                        R.string.quamera_pay_cancel_prepaid_appointment_alert_late_cancellation.takeIf {
                            // The alert uses the late-cancellation text for either a fee or a late
                            // cancellation; its single format argument is the fee interval for fee
                            // dialogs and the late interval otherwise, and a missing interval
                            // becomes an empty string argument.
                            isQuameraPayLateCancellation || isForAppointmentWithCancellationFee
                        } ?: R.string.quamera_pay_cancel_prepaid_appointment_alert,
                    ),
                    (if (isForAppointmentWithCancellationFee) cancellationFeeTimeInterval else quameraPayLateCancellationTimeInterval)
                        ?.let { utilsResolver.textUtilsTranslateTimeInterval(interval = it) }.orEmpty(),
                ),
                type = AlertParams.Type.Neutral,
            ),
            firstButton =
            ConfirmDialogEntryDataObject.ButtonData(
                text = getString(R.string.quamera_pay_cancel_prepaid_appointment_keep_appointment),
                type = ActionButtonParams.Type.Primary(ActionButtonParams.PrimaryColor.Sea),
                onClick = {
                    reportEventForQuameraPayCancel(isForAppointmentWithCancellationFee, QuameraPayEventAction.CANCEL_CLICKED)
                },
            ),
            secondButton =
            ConfirmDialogEntryDataObject.ButtonData(
                text = getString(R.string.cancel_appointment),
                type = ActionButtonParams.Type.Secondary(ActionButtonParams.SecondaryColor.Cancel),
                onClick = {
                    reportEventForQuameraPayCancel(isForAppointmentWithCancellationFee, QuameraPayEventAction.CANCEL_APPOINTMENT_CLICKED)
                    isPrepaidQuameraPayCancellation = true
                    requestCancelAppointment()
                },
            ),
        )

    /**
     * Read by requestCancelAppointment. It is set only from the Quamera Pay cancel dialog's cancel
     * button.
     */
    private var isPrepaidQuameraPayCancellation = false

    /**
     * Screen name precedence mirrors the dialog text: fee first, then late cancellation as manual
     * refund, otherwise auto refund.
     */
    private fun reportEventForQuameraPayCancel(
        isAppointmentWithCancellationFee: Boolean,
        eventAction: QuameraPayEventAction,
    ) {
        // The report is sent even without loaded details; the business id goes through
        // zeroIfLessOrNull and the appointment id may be null.
        analyticsResolver.reportCustomerQuameraPayAction(
            eventAction = eventAction,
            screenName =
            when {
                isAppointmentWithCancellationFee -> QuameraPayScreenName.CANCELLATION_WITH_CF
                isQuameraPayLateCancellation -> QuameraPayScreenName.CANCELLATION_MANUAL_REFUND
                else -> QuameraPayScreenName.CANCELLATION_AUTO_REFUND
            },
            businessId = appointmentDetails.value?.business?.id.zeroIfLessOrNull(),
            appointmentId = appointmentDetails.value?.appointmentUid,
        )
    }

    /**
     * Asks for confirmation first; only the yes button calls navigateToChangeAppointment, and the
     * no button has an empty handler.
     */
    internal fun onChangeClicked() {
        reportEvent(bookingAction = BookingEventAction.BOOKING_CHANGE_CLICKED)
        navigateTo(
            ConfirmDialogEntryDataObject(
                icon = null,
                header = getString(R.string.are_you_sure),
                paragraph = null,
                firstButton = ConfirmDialogEntryDataObject.ButtonData(
                    text = getString(R.string.oops_no),
                    onClick = {},
                ),
                secondButton = ConfirmDialogEntryDataObject.ButtonData(
                    text = getString(R.string.yes),
                    onClick = ::navigateToChangeAppointment,
                    type = ActionButtonParams.Type.Secondary(secondaryColor = ActionButtonParams.SecondaryColor.White),
                ),
            ),
        )
    }

    /**
     * Both ids are required; the staffer comes from the first subbooking only, so an appointment
     * with several staffers tips the first listed one. Without either id the tap only reports the
     * event.
     */
    internal fun onTipTheStafferClicked() {
        reportStandaloneTipActionEvent(StandaloneTipEventAction.TIP_CLICKED)
        val appointmentUid: Int? = appointmentDetails.value?.appointmentUid
        val stafferUid: Int? = appointmentDetails.value?.subbookings?.firstOrNull()?.stafferId
        if (appointmentUid != null && stafferUid != null) {
            navigateTo(
                StandaloneTipEntryDataObject(
                    appointmentId = appointmentUid,
                    stafferId = stafferUid,
                    entrancePath = StandaloneTipEntrancePath.APPOINTMENT_DETAILS,
                ),
            )
        }
    }

    // endregion

    // region Utils
    internal fun createHeaderText(appointmentDetails: AppointmentDetails): String {
        // Example: an appointment in the current or a later year uses the weekday format without
        // year, while one from an earlier year uses the medium date format. A null
        // bookedFromAsDate gives an empty header.
        var header: String? = null
        appointmentDetails.bookedFromAsDate?.let { from ->
            val currentYear: Int = localizationHelperResolver.getCalendarInstance().get(Calendar.YEAR)
            val calendar: Calendar = localizationHelperResolver.getCalendarInstance()
            calendar.time = from
            header = if (calendar.get(Calendar.YEAR) >= currentYear) {
                localizationHelperResolver.formatShortTimeAndShortDateWithWeekdayWithoutYear(from)
            } else {
                localizationHelperResolver.formatShortTimeAndMediumDate(from)
            }
        }
        return header.orEmpty()
    }

    /**
     * The click lambda captures the appointment passed in, so the reminder uses the details from
     * the emission that built the icon. The icon is built every time and discarded by takeIf for
     * other statuses.
     */
    private fun createHeaderRightIcon(appointmentDetails: AppointmentDetails): ClickableContent<IconParams>? {
        val headerRightIcon = ClickableContent(
            content = IconParams(
                iconId = R.drawable.calendar_plus,
                iconTint = QuameraColor.ContentPrimary,
            ),
            onClick = {
                utilsResolver.addCalendarReminder(appointmentDetails.toCalendarReminderInput())
            },
        )
        return headerRightIcon.takeIf {
            appointmentDetails.status in listOf(
                BookingStatus.ACCEPTED,
                BookingStatus.WAITING_CONFIRMATION,
                BookingStatus.PROPOSED,
            )
        }
    }

    /**
     * A WithSecret entry with a non-null secret claims first and loads inside the claim callback;
     * the early return stops the plain load from also running. A null secret or any other entry
     * loads right away.
     */
    private fun requestAppointmentAndClaimWithSecretIfNeeded() {
        (data as? EntryDataObject.WithSecret)?.let { withSecretData ->
            withSecretData.secret?.let { secret ->
                requestClaimAppointment(
                    secret,
                    withSecretData.appointmentUid,
                ) {
                    requestAppointmentDetails()
                }
                return
            }
        }
        requestAppointmentDetails()
    }

    /**
     * Deeplinks use the legacy endpoint keyed by bookingId, with the appointment type taken from
     * multiBooking; Default and WithSecret use the uid endpoint. The when is exhaustive over the
     * sealed class, so a new subtype must be handled here.
     */
    private fun getAppointmentDetailsRequestCall(): Call<AppointmentResponse> =
        getRequestEndpoint(AppointmentDetailsRequest::class.java).run {
            when (data) {
                is EntryDataObject.FromDeeplink ->
                    getLegacy(
                        appointmentType = if (data.multiBooking) AppointmentType.MULTI else AppointmentType.SINGLE,
                        appointmentId = data.bookingId,
                    )
                is EntryDataObject.Default -> get(appointmentUid = data.appointmentUid)
                is EntryDataObject.WithSecret -> get(appointmentUid = data.appointmentUid)
            }
        }

    /**
     * A Default entry's non-null bookingSource wins; otherwise the source comes from the current
     * status. Example: a deeplink to a canceled appointment gives AppointmentDetailsCanceled, and
     * a Default entry with a null source and accepted status gives AppointmentDetailsOther.
     */
    private fun getBookingSource(): AnalyticsConstants.BookingSource =
        (data as? EntryDataObject.Default)?.bookingSource
            ?: when (appointmentDetails.value?.status) {
                BookingStatus.FINISHED -> AnalyticsConstants.BookingSource.AppointmentDetailsFinished
                BookingStatus.CANCELED -> AnalyticsConstants.BookingSource.AppointmentDetailsCanceled
                else -> AnalyticsConstants.BookingSource.AppointmentDetailsOther
            }

    /**
     * Reached from the change confirmation dialog and from the cancel confirmation screen's change
     * result; it hands this view model, the business id and the loaded appointment to the booking
     * navigator's time slot editing.
     */
    internal fun navigateToChangeAppointment() {
        appointmentDetails.value?.let { appointment ->
            appointment.business?.let { business ->
                utilsResolver.bookingApi.navigator.navigateToEditTimeSlots(
                    viewModel = this,
                    businessId = business.id,
                    bookingSource = bookingSource,
                    appointmentDetails = appointment,
                )
            }
        }
    }

    /**
     * Reports VIEW_OPENED on the cancel screen name; the no button and dismissal both report
     * CANCEL_CLICKED, while yes reports the cancel click and then sends the cancel action.
     */
    private fun openInfoCancelBooking(message: String) {
        reportEvent(bookingAction = BookingEventAction.VIEW_OPENED, bookingScreenName = BookingScreenName.CANCEL_APPOINTMENT)
        navigateTo(
            ConfirmDialogEntryDataObject(
                icon = null,
                header = getString(R.string.are_you_sure),
                paragraph = message,
                firstButton = ConfirmDialogEntryDataObject.ButtonData(
                    text = getString(R.string.oops_no),
                    onClick = { reportEvent(bookingAction = BookingEventAction.CANCEL_CLICKED, bookingScreenName = BookingScreenName.CANCEL_APPOINTMENT) },
                ),
                secondButton = ConfirmDialogEntryDataObject.ButtonData(
                    text = getString(R.string.yes_cancel),
                    onClick = {
                        reportEvent(bookingAction = BookingEventAction.CANCEL_APPOINTMENT_CLICKED, bookingScreenName = BookingScreenName.CANCEL_APPOINTMENT)
                        requestCancelAppointment()
                    },
                    type = ActionButtonParams.Type.Secondary(secondaryColor = ActionButtonParams.SecondaryColor.White),
                ),
                onDismiss = {
                    reportEvent(bookingAction = BookingEventAction.CANCEL_CLICKED, bookingScreenName = BookingScreenName.CANCEL_APPOINTMENT)
                },
            ),
        )
    }

    /**
     * Only variant A of the survey experiment fetches the poll; a poll without choices, a failed
     * request or any other variant continues straight to the confirmation chain. The poll screen's
     * exit resumes the chain through beBackWithData.
     */
    private fun showCancellationReasonSurveyIfEligibleOrContinueToConfirmation() {
        if (externalToolsResolver.isInExperimentVariant(
                experiment = CustomerExperiments.CancellationReasonSurveyV2,
                variant = Variant.A,
            )
        ) {
            resolve(
                requestCall = getRequestEndpoint(PollRequest::class.java).getPoll(pollName = PollType.CANCELLATION_REASON_SURVEY.pollName),
                callback = {
                    if (!it.choices.isNullOrEmpty()) {
                        navigateTo(
                            PollEntryDataObject(
                                poll = it,
                                pollType = PollType.CANCELLATION_REASON_SURVEY,
                                appointmentId = appointmentDetails.value?.appointmentUid,
                            ),
                        )
                    } else {
                        continueCancellationFlowToConfirmation()
                    }
                },
                errorCallback = {
                    continueCancellationFlowToConfirmation()
                },
            )
        } else {
            continueCancellationFlowToConfirmation()
        }
    }

    /**
     * Passes the current value of isPrepaidQuameraPayCancellation, so a cancel started from the
     * prepaid dialog stays on this screen for the success dialog, while other cancels finish at
     * once.
     */
    private fun requestCancelAppointment() {
        requestAppointmentAction(
            action = AppointmentAction.CANCEL,
            toastTextResId = R.string.bookings_appointment_canceled,
            isPrepaidQuameraPayCancellation = isPrepaidQuameraPayCancellation,
        )
    }

    /**
     * The default argument reads standaloneTipParams at call time; the first-load callback passes
     * standaloneTipEnabled explicitly instead. Nothing is reported until an appointment uid is
     * known.
     */
    private fun reportStandaloneTipActionEvent(
        eventAction: StandaloneTipEventAction,
        standaloneTipEnabled: Boolean = standaloneTipParams.value != StandaloneTipParams.Disabled,
    ) {
        appointmentDetails.value?.appointmentUid?.let { appointmentId ->
            analyticsResolver.reportStandaloneTipAction(
                eventAction = eventAction,
                appointmentId = appointmentId,
                tipAvailable = standaloneTipEnabled,
            )
        }
    }

    /**
     * Reads bookingSource, so it may only run after the first successful load; every booking event
     * carries the latest details and payment values.
     */
    private fun reportEvent(
        bookingAction: BookingEventAction,
        bookingScreenName: BookingScreenName = BookingScreenName.APPOINTMENT_DETAILS,
    ) {
        analyticsResolver.reportBookingAction(
            eventAction = bookingAction,
            screenName = bookingScreenName,
            bookingEventParams =
            BookingEventParams.createForAppointmentDetails(
                bookingSource = bookingSource,
                businessId = appointmentDetails.value?.business?.id,
                appointmentDetails = appointmentDetails.value,
                appointmentPayment = appointmentPayment.value,
                shouldAddQuameraPayInfo = BookingEventAction.PAY_NOW_CLICKED == bookingAction,
                quameraPayAppointmentAvailability =
                    bookingAction.takeIf { it == BookingEventAction.VIEW_OPENED }?.let {
                        // Set only for VIEW_OPENED and null for other actions. isQuameraPaySelected
                        // is true only for PAY_NOW_CLICKED.
                        AnalyticsConstants.QuameraPayAppointmentAvailability.Single(appointmentDetails.value?.paymentInfo?.quameraPayAvailability?.isAvailable == true)
                    },
            ),
        )
    }

    // endregion

    // region Utils - Calls
    private fun requestAppointmentAction(
        action: AppointmentAction,
        toastTextResId: Int,
        isPrepaidQuameraPayCancellation: Boolean = false,
    ) {
        // The start action is reported before the details null check, so it is sent even when no
        // request follows.
        AppointmentUtils.reportDatadogAppointmentChangeStartAction(externalToolsResolver)

        // The request carries the loaded appointment's version together with the action.
        appointmentDetails.value?.let { appointment ->
            resolve(
                requestCall = getRequestEndpoint(PerformActionOnAppointmentRequest::class.java).post(
                    appointmentUid = appointment.appointmentUid,
                    params = PerformActionOnAppointmentParams(action = action, version = appointment.version),
                ),
                callback = {
                    AppointmentUtils.reportDatadogAppointmentChangeSuccessAfterErrorAction(externalToolsResolver)

                    showSuccessToast(toastTextResId)
                    when (isPrepaidQuameraPayCancellation) {
                        // A prepaid Quamera Pay cancel stays on this screen to show a confirmation
                        // dialog, and its Done button finishes with OK. bookingChanged is set so
                        // that a back press from here still reports the change.
                        true -> {
                            bookingChanged = true
                            navigateToQuameraPayCancellationConfirmDialog()
                        }
                        // self finish
                        else -> finishWithResult(ExitDataObject().applyResultOk())
                    }
                },
                errorCallback = {
                    AppointmentUtils.reportDatadogAppointmentChangeErrorAction(externalToolsResolver)
                },
            )
        }
    }

    /**
     * The paragraph switches to the late-cancellation text when isQuameraPayLateCancellation is
     * set; Done finishes with OK, and closing the dialog any other way leaves the screen open with
     * bookingChanged already true.
     */
    private fun navigateToQuameraPayCancellationConfirmDialog() {
        navigateTo(
            another =
            ConfirmDialogEntryDataObject(
                icon =
                CircleModalIconParams(
                    content = CircleModalIconParams.Content.Icon(R.drawable.control_tick_large),
                    type = CircleModalIconParams.Type.Positive,
                ),
                header = getString(R.string.bookings_appointment_canceled),
                paragraph =
                getString(
                    R.string.quamera_pay_cancel_prepaid_appointment_cancellation_success_info_late_cancellation.takeIf {
                        isQuameraPayLateCancellation
                    }
                        ?: R.string.quamera_pay_cancel_prepaid_appointment_cancellation_success_info,
                ),
                alertParams = null,
                firstButton =
                ConfirmDialogEntryDataObject.ButtonData(
                    text = getString(R.string.done),
                    type = ActionButtonParams.Type.Secondary(ActionButtonParams.SecondaryColor.White),
                    onClick = { finishWithResult(ExitDataObject().applyResultOk()) },
                ),
            ),
        )
    }

    /**
     * Used for the first load and every reload. Both flows are written before getBookingSource
     * runs, because it reads the fresh status. Any failure finishes the screen with an empty
     * result, including a failed reload after returning from a payment or tip screen.
     */
    internal fun requestAppointmentDetails() {
        resolve(
            requestCall = getAppointmentDetailsRequestCall(),
            callback = { response ->
                appointmentDetails.value = response.appointmentDetails
                appointmentPayment.value = response.appointmentPayment
                bookingSource = getBookingSource()

                if (!initialAppointmentDetailsRequested) {
                    externalToolsResolver.datadogReportRumCustomAction(action = AppRumCustomAction.APPOINTMENT_DETAILS_SUCCESS)
                    reportEvent(bookingAction = BookingEventAction.VIEW_OPENED)
                    // Passes the tip state computed from the response, since standaloneTipParams
                    // is a derived flow and may still hold its initial Disabled value at this
                    // point.
                    reportStandaloneTipActionEvent(
                        eventAction = StandaloneTipEventAction.VIEW_OPENED,
                        standaloneTipEnabled = response.appointmentPayment.isStandaloneTipEnabled(),
                    )

                    initialAppointmentDetailsRequested = true
                }
            },
            errorCallback = {
                if (!initialAppointmentDetailsRequested) {
                    externalToolsResolver.datadogReportRumCustomAction(action = AppRumCustomAction.APPOINTMENT_DETAILS_FAILED)
                }

                finishWithResult(result = ExitDataObject())
            },
        )
    }

    /**
     * On failure it reports the same failed RUM action as a failed details load and finishes; the
     * caller's callback, which loads the details, runs only on success.
     */
    private fun requestClaimAppointment(secret: String, appointmentUid: Int, callback: () -> Unit) {
        resolve(
            requestCall = getRequestEndpoint(AppointmentClaimRequest::class.java).post(
                appointmentUid = appointmentUid,
                params = AppointmentClaimParams(secret = secret),
            ),
            callback = {
                callback()
            },
            errorCallback = {
                externalToolsResolver.datadogReportRumCustomAction(action = AppRumCustomAction.APPOINTMENT_DETAILS_FAILED)

                finishWithResult(result = ExitDataObject())
            },
        )
    }

    // endregion

    private fun AppointmentPayment?.isStandaloneTipEnabled(): Boolean =
        this?.standaloneTipEnabled == true &&
            externalToolsResolver.featureFlagsGet(
                flag = FeatureFlags.FEATURE_STANDALONE_TIP,
            )

    // region classes, enums & sealed classes
    sealed interface StandaloneTipParams {
        // Initial state, and the result when the payment is missing or tips are off; neither the
        // buttons nor the payments section show a tip entry.
        data object Disabled : StandaloneTipParams

        // Carries the tap handler, which opens the standalone tip screen through
        // onTipTheStafferClicked.
        data class Button(val onClick: () -> Unit) : StandaloneTipParams

        // Wraps tile params built from the appointment; their tap also goes to
        // onTipTheStafferClicked.
        data class Tile(val tileParams: StandaloneTipTileParams?) : StandaloneTipParams
    }

    /**
     * Groups the transaction listing and the optional tip tile for the payments section; whenever
     * create returns an instance, at least one of the two is non-null.
     */
    data class AppointmentPaymentsParams(
        val transactionListingParams: TransactionListingParams?,
        val standaloneTipTileParams: StandaloneTipTileParams?,
    ) {
        companion object {
            fun create(
                appointmentDetails: AppointmentDetails,
                standaloneTipTileParams: StandaloneTipTileParams?,
                resourcesResolver: ResourcesResolver,
                localizationHelperResolver: LocalizationHelperResolver,
                onTransactionClicked: (PosTransactionInfo) -> Unit,
                onRefundBadgeClicked: (RefundBadgeConfig) -> Unit,
            ): AppointmentPaymentsParams? {
                // transactionInfo takes precedence; depositInfo is used only when there is no
                // transaction info.
                val transactionInfo: PosTransactionInfo? = appointmentDetails.paymentInfo?.transactionInfo
                    ?: appointmentDetails.paymentInfo?.depositInfo

                // A badge is attached only for the four refund statuses that RefundBadgeConfig
                // maps; tapping it calls back with that config so the view model can show the
                // matching explanation dialog.
                val transactionListingParams: TransactionListingParams? =
                    transactionInfo?.let { transaction ->
                        TransactionListingParams.create(
                            transactionInfo = transaction,
                            resourcesResolver = resourcesResolver,
                            localizationHelperResolver = localizationHelperResolver,
                            badgeParams =
                            RefundBadgeConfig.create(transaction.shortStatus)?.let { config ->
                                BadgeParams(
                                    text = resourcesResolver.getString(config.statusResId),
                                    style = config.badgeStyle,
                                    size = BadgeParams.Size.Large(onClick = { onRefundBadgeClicked(config) }),
                                )
                            },
                            onTransactionClicked = onTransactionClicked,
                        )
                    }

                // Example: no payment info together with a Button tip state gives null, hiding the
                // section; a deposit alone gives a listing with a null tile.
                return if (transactionListingParams != null || standaloneTipTileParams != null) {
                    AppointmentPaymentsParams(
                        transactionListingParams = transactionListingParams,
                        standaloneTipTileParams = standaloneTipTileParams,
                    )
                } else {
                    null
                }
            }
        }
    }

    /**
     * All three subtypes share the same start params; the subtype decides the details endpoint,
     * the tip layout and the payment source.
     */
    sealed class EntryDataObject : BaseEntryDataObject(startParams = NavigationUtils.ActivityStartParams.APPOINTMENT_DETAILS) {
        /**
         * Loaded through the legacy endpoint; multiBooking selects MULTI or SINGLE as the
         * appointment type.
         */
        data class FromDeeplink(
            val bookingId: Int,
            val multiBooking: Boolean,
            val cancelBooking: Boolean,
            val rescheduleBooking: Boolean,
        ) : EntryDataObject()

        data class Default @JvmOverloads constructor(
            val bookingSource: AnalyticsConstants.BookingSource?,
            val appointmentUid: Int,
            val standaloneTipAppointmentExperimentEnabled: Boolean = false,
        ) : EntryDataObject()

        /**
         * A null secret skips the claim and loads the details directly.
         */
        data class WithSecret(
            val appointmentUid: Int,
            val secret: String?,
        ) : EntryDataObject()

        /**
         * Gives the id each subtype carries: bookingId for deeplinks, appointmentUid otherwise.
         */
        val bookingIdOrAppointmentUid: Int
            get() = when (this) {
                is FromDeeplink -> bookingId
                is Default -> appointmentUid
                is WithSecret -> appointmentUid
            }

        /**
         * Deeplink entries report the "Push" source and the other two "appointment_details";
         * onQuameraPayClicked passes this value to the payment request.
         */
        val paymentSource: String
            get() = when (this) {
                is FromDeeplink -> PAYMENT_SOURCE_PUSH
                is Default, is WithSecret -> PAYMENT_SOURCE_APPOINTMENT_DETAILS
            }
    }

    /**
     * Carries no fields of its own; the callers here either apply a result through applyResult or
     * applyResultOk or finish with none.
     */
    class ExitDataObject : BaseExitDataObject()

    /**
     * Each refund status pairs a badge label, the explanation text shown on tap and a badge style.
     */
    enum class RefundBadgeConfig(
        val statusResId: Int,
        val dscResId: Int,
        val badgeStyle: BadgeParams.Style,
    ) {
        REFUNDED(
            statusResId = R.string.pos_transactions_refunded,
            dscResId = R.string.pos_transactions_refunded_dsc,
            badgeStyle = BadgeParams.Style.Basic,
        ),
        REFUND_REQUESTED(
            statusResId = R.string.pos_transactions_refund_requested,
            dscResId = R.string.pos_transactions_refund_requested_dsc,
            badgeStyle = BadgeParams.Style.Warning,
        ),
        SENT_FOR_REFUND(
            statusResId = R.string.pos_transactions_sent_for_refund,
            dscResId = R.string.pos_transactions_sent_for_refund_dsc,
            badgeStyle = BadgeParams.Style.Warning,
        ),
        REFUND_OVERDUE(
            statusResId = R.string.pos_transactions_refund_overdue,
            dscResId = R.string.pos_transactions_refund_overdue_dsc,
            badgeStyle = BadgeParams.Style.Basic,
        ),
        ;

        companion object {
            /**
             * Any status outside the four refund ones, including null, gives null and so no badge.
             */
            fun create(status: PosShortTransactionStatusType?): RefundBadgeConfig? {
                return when (status) {
                    PosShortTransactionStatusType.REFUNDED -> REFUNDED
                    PosShortTransactionStatusType.REFUND_REQUESTED -> REFUND_REQUESTED
                    PosShortTransactionStatusType.SENT_FOR_REFUND -> SENT_FOR_REFUND
                    PosShortTransactionStatusType.REFUND_OVERDUE -> REFUND_OVERDUE
                    else -> null
                }
            }
        }
    }
    // endregion

    private companion object {
        const val PAYMENT_SOURCE_APPOINTMENT_DETAILS = "appointment_details"
        const val PAYMENT_SOURCE_PUSH = "Push"
    }
}
