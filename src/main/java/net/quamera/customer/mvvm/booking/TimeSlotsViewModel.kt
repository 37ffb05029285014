/*
 * Backs the screen where a customer picks a time slot and confirms an appointment's configuration:
 * it holds the selection state, answers visibility and validation questions for the UI, and sends
 * the customer on to follow-up screens and dialogs. start copies the entry data into fields and
 * opens the analytics and flow tracking, so it must run before anything that reads bookingSource
 * or bookingCujFlow. The UI reads the Compose state flags and observes the LiveData events, while
 * network calls go through resolve and report back through callbacks. Results from child screens
 * return through beBackWithData and legacyBeBackWithData, which update appointmentParams and then
 * either reload slots or go to login.
 */
package net.quamera.customer.mvvm.booking

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.MutableLiveData
import java.util.Calendar
import java.util.Date
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.base.utils.isEqualTo
import net.quamera.common.base.utils.isMoreThan
import net.quamera.common.base.utils.mvvm.Event
import net.quamera.common.base.utils.mvvm.postEvent
import net.quamera.common.base.utils.safeLet
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.dialogs.ConfirmDialogParams
import net.quamera.common.ui.images.ImageSource
import net.quamera.common.ui.utils.CircleModalIconParams
import net.quamera.customer.R
import net.quamera.customer.basic.logic.navigation.WebViewEntryDataObject
import net.quamera.customer.basic.logic.navigation.booking.BaseTimeSlotsEntryDataObject
import net.quamera.customer.basic.logic.navigation.booking.waitlist.WaitListEntryDataObject
import net.quamera.customer.basic.logic.navigation.consents.MarketingConsentDialogEntryDataObject
import net.quamera.customer.basic.logic.navigation.dialogs.confirm.ConfirmDialogEntryDataObject
import net.quamera.customer.basic.logic.navigation.dialogs.hint.HintDialogEntryDataObject
import net.quamera.customer.basic.logic.navigation.poll.PollEntryDataObject
import net.quamera.customer.basic.logic.navigation.poll.PollType
import net.quamera.customer.basic.logic.utils.UrlHelper
import net.quamera.customer.basic.logic.utils.analytics.AnalyticsConstants
import net.quamera.customer.basic.logic.utils.analytics.DeepLinkTrafficData
import net.quamera.customer.basic.logic.utils.cuj.CujFlowUtils
import net.quamera.customer.booking.analytics.BookingEventAction
import net.quamera.customer.booking.analytics.BookingScreenName
import net.quamera.customer.calendar.utils.CalendarHelper
import net.quamera.customer.data.BookingEventParams
import net.quamera.customer.data.BookingNavigationParams
import net.quamera.customer.lib.connection.request.cust.BookAgainRequest
import net.quamera.customer.lib.connection.request.cust.DataPrivacyRequest
import net.quamera.customer.lib.connection.request.utils.UiTextRequest
import net.quamera.customer.lib.connection.response.cust.DataPrivacyResponse
import net.quamera.customer.lib.connection.response.cust.appointment.AppointmentResponse
import net.quamera.customer.lib.connection.response.utils.UiTextResponse
import net.quamera.customer.lib.data.BusinessDetails
import net.quamera.customer.lib.data.SubbookingDetails
import net.quamera.customer.lib.data.business.AppointmentTime
import net.quamera.customer.lib.data.business.resource.Resource
import net.quamera.customer.lib.data.business.resource.ResourceAvailabilityType
import net.quamera.customer.lib.data.cust.Agreement
import net.quamera.customer.lib.data.cust.AnalyticsParams
import net.quamera.customer.lib.data.cust.AppointmentParams
import net.quamera.customer.lib.data.cust.BookAgainParams
import net.quamera.customer.lib.data.cust.UiTextType
import net.quamera.customer.lib.data.cust.appointment.AppointmentDetails
import net.quamera.customer.lib.data.cust.familyandfriends.FamilyAndFriendsBookForParams
import net.quamera.customer.lib.data.cust.pos.PreAuthData
import net.quamera.customer.mvvm.addons.AddOnsDialogViewModel
import net.quamera.customer.mvvm.base.BaseViewModel
import net.quamera.customer.mvvm.base.resolvers.LegacyResultResolver
import net.quamera.customer.mvvm.businessdetails.BusinessDetailsViewModel
import net.quamera.customer.mvvm.login.email.EmailLoginWelcomeActivityViewModel
import net.quamera.customer.mvvm.login.phone.PhoneLoginWelcomeViewModel
import net.quamera.customer.mvvm.poll.PollViewModel
import net.quamera.customer.utils.AppointmentUtils
import net.quamera.customer.utils.LoginUtils
import net.quamera.customer.utils.NavigationUtils
import net.quamera.customer.utils.NavigationUtilsOld
import net.quamera.customer.utils.analytics.AnalyticsUtils
import net.quamera.customer.utils.datadog.BookingCujFlow
import net.quamera.customer.utils.datadog.BookingCujFlowUtils
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject

/**
 * The view model's fields are public and written by its callers as well as here, so
 * appointmentDetails and appointmentParams can change between calls; most checks below re-read
 * them each time instead of caching a result.
 */
class TimeSlotsViewModel : BaseViewModel<TimeSlotsViewModel.EntryDataObject>() {
    /**
     * Carries no data; finishing with it only tells the caller that the screen closed.
     */
    class ExitDataObject : BaseExitDataObject()

    data class EntryDataObject @JvmOverloads constructor(
        override var businessId: Int,
        override var bookingSource: AnalyticsConstants.BookingSource,
        var businessDetails: BusinessDetails? = null,
        var originalAppointmentDetails: AppointmentDetails? = null,
        override val variantId: Int? = null,
        var serviceId: Int = 0,
        override var stafferId: Int? = null,
        var patternBookedFrom: Date? = null,
        var bookAvailableFor: List<Calendar>? = null,
        var bookAppointmentTime: AppointmentTime? = null,
        var exactSearch: Boolean = false,
        val date: Date? = null,
        var fromDeepLink: Boolean = false,
        var fromWaitlist: Boolean = false,
        var cbSectionTitle: String? = null,
        var isCBSectionTitleAutomatic: Boolean = false,
        var isNewCustomerFlow: Boolean = false,
        val bookingSourceIfBookAgainError: AnalyticsConstants.BookingSource? = null,
        val bookAgainParams: BookAgainParams? = null,
        override var listingId: String? = null,
        var legalFooterNoteVisible: Boolean = false,
        val bookingCujFlow: BookingCujFlow = BookingCujFlow.Companion.createNew()
    ) : BaseEntryDataObject(NavigationUtils.ActivityStartParams.TIME_SLOTS),
        BaseTimeSlotsEntryDataObject {
        /**
         * Factories for the book-again path, where the screen starts only from BookAgainParams and
         * fetches the appointment itself via requestBookAgain.
         */
        companion object {
            @JvmStatic
            fun createForBookAgain(
                businessId: Int,
                bookAgainParams: BookAgainParams,
                bookingSource: AnalyticsConstants.BookingSource,
            ): EntryDataObject {
                // Delegates with a null error source, so a failed book-again request falls back to
                // bookingSource when opening business details.
                return createForBookAgain(
                    businessId = businessId,
                    bookAgainParams = bookAgainParams,
                    bookingSource = bookingSource,
                    bookingSourceBookAgainError = null,
                )
            }

            @JvmStatic
            fun createForBookAgain(
                businessId: Int,
                bookAgainParams: BookAgainParams,
                bookingSource: AnalyticsConstants.BookingSource,
                bookingSourceBookAgainError: AnalyticsConstants.BookingSource?,
            ): EntryDataObject {
                // Every field except the ids, sources and bookAgainParams is set to its default,
                // making the intent explicit; listingId, legalFooterNoteVisible and bookingCujFlow
                // are left to the constructor defaults.
                return EntryDataObject(
                    businessId = businessId,
                    bookingSource = bookingSource,
                    businessDetails = null,
                    originalAppointmentDetails = null,
                    variantId = null,
                    serviceId = 0,
                    stafferId = null,
                    patternBookedFrom = null,
                    bookAvailableFor = null,
                    bookAppointmentTime = null,
                    exactSearch = false,
                    date = null,
                    fromDeepLink = false,
                    fromWaitlist = false,
                    cbSectionTitle = null,
                    isCBSectionTitleAutomatic = false,
                    isNewCustomerFlow = false,
                    bookingSourceIfBookAgainError = bookingSourceBookAgainError,
                    bookAgainParams = bookAgainParams,
                )
            }
        }
    }

    companion object {
        /**
         * Token in the server-provided recurring-customer question that is replaced with the
         * business name before display.
         */
        const val BUSINESS_NAME_PLACEHOLDER = "{business_name}"
    }

    /**
     * lateinit, and start does not set it: within this class only the assign helpers below write
     * it, so callers must assign it before promotionsAvailable, handlePreAuthData, onAddOnCLicked
     * or the staffer result handling run, or the access throws.
     */
    lateinit var appointmentParams: AppointmentParams
    @JvmField
    var businessId: Int = 0
    @JvmField
    var businessDetails: BusinessDetails? = null
    /**
     * Set once in start; reportBookingActionEvent and the login and poll navigation read it, so
     * they throw if called before start.
     */
    lateinit var bookingSource: AnalyticsConstants.BookingSource
        private set
    /**
     * Optional override used only when book-again fails and the customer is sent to business
     * details.
     */
    private var bookingSourceBookAgainError: AnalyticsConstants.BookingSource? = null
    @JvmField
    var listingId: String? = null
    /**
     * Holds the result of the last fetchDataPrivacyUrl call: the server's redirect URL on success,
     * null after an error.
     */
    var dataPrivacyUrl: String? = null
        private set
    @JvmField
    var legalFooterNoteVisible: Boolean = false
    /**
     * Read from the cache on first access only and then reused for the life of the view model, so
     * later changes to the cached entry are not picked up.
     */
    private val deepLinkTrafficData: DeepLinkTrafficData? by lazy {
        cacheResolver.getSerializedObject(
            "deep_link_traffic_data",
            DeepLinkTrafficData::class.java
        )
    }

    @JvmField
    var selectedTimeSlot: Calendar? = null
    /**
     * Starts as the current moment when the view model is created; the time slot request and the
     * wait list entry both derive their dates from it.
     */
    @JvmField
    var calendarSelectedDate: Calendar = Calendar.getInstance()
    @JvmField
    var appointmentDetails: AppointmentDetails? = null
    @JvmField
    var bookAgainAppointmentDetails: AppointmentDetails? = null
    @JvmField
    var cancellationFeePreAuthMessage: String? = null
    @JvmField
    var bookAgainParams: BookAgainParams? = null
    lateinit var bookingCujFlow: BookingCujFlow
        private set
    /**
     * null and -1 both mean no specific staffer is chosen; see isAnyoneSelected.
     */
    @JvmField
    var selectedResourceId: Int? = null
    /**
     * Compose state, so setting it recomposes any composable that reads it;
     * onSelectedTimeSlotUpdated raises it and onSnackBarClosed clears it.
     */
    var showTimeSlotChangedSnackBar: Boolean by mutableStateOf(false)
    /**
     * Compose state raised when no slots come back and cleared when availability is recalculated.
     */
    var showNoAvailabilityView: Boolean by mutableStateOf(false)

    // Events
    val goToAddressHintEvent = MutableLiveData<Event<Unit>>()
    /**
     * Carries the start and end of the period to load, as computed in getTimeSlotsForService.
     */
    val getTimeSlotsForServiceEvent = MutableLiveData<Event<Pair<Calendar, Calendar>>>()
    /**
     * Posted with the staffer picked in the staffer and customer screen; saveAppointmentEvent is
     * posted instead when no staffer was picked.
     */
    val changeSelectedStafferEvent = MutableLiveData<Event<Resource>>()
    val saveAppointmentEvent = MutableLiveData<Event<Unit>>()

    /**
     * Fields are assigned before reporting, because reportBookingActionEvent reads bookingSource,
     * businessId and listingId and trackAction reads bookingCujFlow; reversing the order would
     * throw on the lateinit properties.
     */
    override fun start(data: EntryDataObject) {
        businessId = data.businessId
        businessDetails = data.businessDetails
        bookingSource = data.bookingSource
        bookingSourceBookAgainError = data.bookingSourceIfBookAgainError
        bookAgainParams = data.bookAgainParams
        listingId = data.listingId
        legalFooterNoteVisible = data.legalFooterNoteVisible
        bookingCujFlow = data.bookingCujFlow

        reportBookingActionEvent(BookingEventAction.VIEW_OPENED)

        BookingCujFlowUtils.trackAction(
            flow = bookingCujFlow,
            action = BookingCujFlow.Action.APPOINTMENT_CONFIGURATION_OPENED,
            bookingNavigationParams = null,
            bookingSource = bookingSource,
            externalToolsResolver = externalToolsResolver,
        )

        // The appointment-change actions are reset first so that the start action recorded next
        // begins a fresh sequence for this screen.
        AppointmentUtils.resetDatadogAppointmentChangeActions()
        AppointmentUtils.reportDatadogAppointmentChangeStartAction(externalToolsResolver = externalToolsResolver)
    }

    /**
     * Records the new slot and, when notifyUser is set, reports a date_change notification and
     * shows the snackbar; with notifyUser false the change is silent.
     */
    fun onSelectedTimeSlotUpdated(timeSlot: Calendar?, notifyUser: Boolean = false) {
        if (notifyUser) {
            reportBookingActionEvent(
                eventAction = BookingEventAction.NOTIFICATION_DISPLAYED,
                notificationType = "date_change"
            )
            showTimeSlotChangedSnackBar = true
        }
        selectedTimeSlot = timeSlot
    }

    /**
     * Only a manual close is reported as NOTIFICATION_CLOSED; closing for any other reason just
     * hides the snackbar.
     */
    fun onSnackBarClosed(manually: Boolean = false) {
        if (manually) {
            reportBookingActionEvent(
                eventAction = BookingEventAction.NOTIFICATION_CLOSED,
                notificationType = "date_change"
            )
        }
        showTimeSlotChangedSnackBar = false
    }

    /**
     * Copied to a local so the null check and the two comparisons all use the same value. A slot
     * counts as selected only when it matches the selected one on both day and hour, and nothing
     * is selected while selectedTimeSlot is null.
     */
    fun isTimeSlotSelected(timeSlot: Calendar?): Boolean {
        val selectedTimeSlot = selectedTimeSlot
        return selectedTimeSlot != null
                && CalendarHelper.isSameDay(timeSlot, selectedTimeSlot)
                && CalendarHelper.isSameHour(timeSlot, selectedTimeSlot)
    }

    fun onNoTimeSlotsAvailable() {
        showNoAvailabilityView = true
    }

    fun onAvailabilityRecalculation() {
        showNoAvailabilityView = false
    }

    /**
     * waitlistDisabled must be exactly false, so a null flag or missing businessDetails leaves the
     * wait list off; the appointment must also report a single booking.
     */
    fun isWaitListEnabled(): Boolean =
        businessDetails?.let {
            it.waitlistDisabled == false
        } == true && appointmentDetails?.isSingleBooking() == true

    /**
     * Needs the wait list to be enabled plus isVersumPartner explicitly false; a null flag hides
     * the button.
     */
    fun showJoinWaitListButton(): Boolean =
        isWaitListEnabled() && appointmentDetails != null &&
                businessDetails?.let {
                    it.isVersumPartner == false
                } == true

    fun updateSelectedResourceId(stafferId: Int?) {
        selectedResourceId = stafferId
    }

    /**
     * Example: null gives true, -1 gives true, 12 gives false.
     */
    fun isAnyoneSelected(): Boolean =
        selectedResourceId == null || selectedResourceId == -1

    /**
     * Shown only when a specific staffer is chosen and the business lists more than one staff
     * member, so there is someone else to switch to.
     */
    fun alternativeSwitchToAnyoneVisible(): Boolean = !isAnyoneSelected() && isBusinessMultiStaffer()

    /**
     * Uses the first subbooking only. If its service has no variant id, the return leaves the
     * lambda and nothing is opened; serviceId and stafferId may pass through as null.
     */
    fun onJoinWaitListClicked() {
        safeLet(
            businessDetails,
            appointmentDetails?.subbookings?.firstOrNull()
        ) { businessDetails, subbooking ->
            navigateTo(
                WaitListEntryDataObject(
                    selectedDate = calendarSelectedDate.time,
                    businessId = businessDetails.id,
                    variantId = subbooking.service?.variant?.id ?: return@safeLet,
                    serviceId = subbooking.service?.serviceId,
                    stafferId = subbooking.stafferId,
                )
            )
        }
    }

    /**
     * A URL passed by the caller wins; otherwise the URL is built from businessId and cached data.
     */
    fun onPartnerInformationClicked(dataPrivacyUrl: String?) {
        val url = dataPrivacyUrl ?: UrlHelper.getPartnerInformationUrl(businessId, cacheResolver)
        navigateTo(WebViewEntryDataObject(url))
    }

    /**
     * The callback runs on both success and failure, so the caller can always continue; afterwards
     * dataPrivacyUrl holds the redirect URL or null.
     */
    fun fetchDataPrivacyUrl(callback: () -> Unit) {
        resolve(
            requestCall = getRequestEndpoint(DataPrivacyRequest::class.java).get(businessId),
            callback = { dataPrivacyResponse: DataPrivacyResponse ->
                dataPrivacyUrl = dataPrivacyResponse.redirectUrl
                callback()
            },
            errorCallback = {
                dataPrivacyUrl = null
                callback()
            }
        )
    }

    /**
     * Without bookAgainParams the method returns at once and never calls the callback. On success
     * the response's appointment is stored in bookAgainAppointmentDetails before the callback
     * runs; on failure the callback is skipped, the error is reported and the customer is sent to
     * business details.
     */
    fun requestBookAgain(callback: () -> Unit) {
        val params = bookAgainParams ?: return
        resolve(
            requestCall = getRequestEndpoint(BookAgainRequest::class.java).post(params),
            callback = { response: AppointmentResponse ->
                bookAgainAppointmentDetails = response.appointmentDetails
                callback()
            },
            errorCallback = {
                AppointmentUtils.reportDatadogAppointmentChangeErrorAction(externalToolsResolver = externalToolsResolver)
                bookAgainFailedGoToBusinessDetails()
            }
        )
    }

    /**
     * Either way a dialog is shown. Example: the text "Have you been to {business_name}?" for a
     * business named Studio A becomes "Have you been to Studio A?"; with no business name the
     * token is replaced by an empty string, and a null uiText falls back to the built-in question.
     */
    fun requestQuestionAndShowUsedServicesBeforeDialog(resultCallback: (Boolean) -> Unit) {
        resolve(
            requestCall = getRequestEndpoint(UiTextRequest::class.java).get(
                UiTextType.RECURRING_CUSTOMER_QUESTION, businessId
            ),
            callback = { response: UiTextResponse ->
                val text: String? = response.uiText
                    ?.let { text ->
                        text.replace(BUSINESS_NAME_PLACEHOLDER, businessDetails?.name.orEmpty())
                    }
                showUsedBeforeDialog(customQuestion = text, resultCallback = resultCallback)
            },
            errorCallback = {
                showUsedBeforeDialog(customQuestion = null, resultCallback = resultCallback)
            }
        )
    }

    /**
     * A null customQuestion uses the localized default question formatted with the business name.
     * Each button reports its click on the been-there-before screen and then passes true for yes
     * or false for no to resultCallback.
     */
    private fun showUsedBeforeDialog(customQuestion: String? = null, resultCallback: (Boolean) -> Unit) {
        val question = customQuestion
            ?: StringUtils.formatSafe(
                getString(R.string.time_slot_did_you_use_business),
                businessDetails?.name.orEmpty(),
            )

        reportBookingActionEvent(
            eventAction = BookingEventAction.VIEW_OPENED,
            screenName = BookingScreenName.APPT_BEEN_THERE_BEFORE,
        )

        // The first logo image, if any, becomes the dialog image; otherwise
        // prepareDialogImageParams supplies the help icon.
        val businessLogoUrl = businessDetails?.businessImages?.logo?.firstOrNull()?.image
        val imageParams = prepareDialogImageParams(businessLogoUrl)

        navigateTo(
            ConfirmDialogEntryDataObject(
                image = imageParams,
                header = question,
                paragraph = null,
                firstButton = ConfirmDialogEntryDataObject.ButtonData(
                    text = resourcesResolver.getString(R.string.yes),
                    type = ActionButtonParams.Type.Secondary(ActionButtonParams.SecondaryColor.White),
                    onClick = {
                        reportBookingActionEvent(
                            eventAction = BookingEventAction.PROCEED_CLICKED,
                            screenName = BookingScreenName.APPT_BEEN_THERE_BEFORE,
                        )
                        resultCallback(true)
                    },
                ),
                secondButton = ConfirmDialogEntryDataObject.ButtonData(
                    text = resourcesResolver.getString(R.string.no),
                    type = ActionButtonParams.Type.Secondary(ActionButtonParams.SecondaryColor.White),
                    onClick = {
                        reportBookingActionEvent(
                            eventAction = BookingEventAction.CANCEL_CLICKED,
                            screenName = BookingScreenName.APPT_BEEN_THERE_BEFORE,
                        )
                        resultCallback(false)
                    },
                ),
            )
        )
    }

    /**
     * When the config is missing the display chance passed is 0.0. If a poll loads, the poll
     * screen opens; its exit comes back through beBackWithData, which then shows the marketing
     * consent dialog.
     */
    fun loadProviderDiscoveryPollIfEligible(onFailure: () -> Unit) {
        utilsResolver.provideProviderDiscoveryPollService().loadProviderDiscoveryPollIfEligible(
            displayChance = cacheResolver.getConfig()?.providerDiscoveryPollDisplayChance ?: 0.0,
            onFailure = onFailure,
            onLoaded = { poll ->
                navigateTo(
                    PollEntryDataObject(
                        poll = poll,
                        pollType = PollType.PROVIDER_DISCOVERY,
                        businessId = businessId,
                        bookingSource = bookingSource,
                        businessName = businessDetails?.name,
                    )
                )
            },
            viewModel = this,
        )
    }

    /**
     * The consent text is the description of the agreement named web_communication_agreement among
     * the appointment's agreements, or an empty string when no such agreement exists.
     */
    fun showMarketingConsentDialog() {
        val businessId = businessId
        val bookingSource = bookingSource
        val businessImageUrl = businessDetails?.businessImages?.logo?.firstOrNull()?.image
        val businessName = businessDetails?.name.orEmpty()
        val description = Agreement.getAgreement(
            agreements = appointmentDetails?.bciAgreements,
            name = "web_communication_agreement"
        )?.description.orEmpty()

        navigateTo(
            MarketingConsentDialogEntryDataObject(
                businessId = businessId,
                bookingSource = bookingSource,
                image = businessImageUrl,
                name = businessName,
                consent = description,
            )
        )
    }

    /**
     * Every booking analytics event from this screen goes through here, with
     * APPOINTMENT_CONFIGURATION as the default screen name. bookmarked is looked up only when
     * addBookmarked is true, and priceModifiers only when the appointment has subbookings;
     * otherwise both are sent as null.
     */
    @JvmOverloads
    fun reportBookingActionEvent(
        eventAction: BookingEventAction,
        notificationType: String? = null,
        cntServices: Int? = null,
        isServiceWithOneStaffer: String? = null,
        addBookmarked: Boolean = false,
        screenName: BookingScreenName = BookingScreenName.APPOINTMENT_CONFIGURATION,
    ) {
        analyticsResolver.reportBookingAction(
            eventAction = eventAction,
            screenName = screenName,
            bookingEventParams = BookingEventParams(
                bookingSource = bookingSource,
                businessId = businessId,
                notificationType = notificationType,
                isServiceWithOneStaffer = isServiceWithOneStaffer,
                cntServices = cntServices,
                listingId = listingId,
                bookmarked = if (addBookmarked) {
                    AnalyticsUtils.getBookmarkedFromCustomerInfoIfNeeded(appointmentDetails?.customerInfo, cacheResolver)
                } else null,
                priceModifiers = appointmentDetails?.subbookings?.let {
                    AnalyticsUtils.getPriceModifiers(subbookings = it)
                },
            )
        )
    }

    /**
     * Counts services the way the customer sees them: a combo counts as its children, anything
     * else as one. Example: a combo with 3 children, a plain service and a service with an empty
     * children list give 3 + 1 + 1 = 5.
     */
    @JvmOverloads
    fun calculateTotalServicesCount(
        subbookings: List<SubbookingDetails> = appointmentDetails?.subbookings.orEmpty(),
    ): Int =
        subbookings.sumOf {
            val childrenCount = it.comboChildren
            if (!childrenCount.isNullOrEmpty()) {
                childrenCount.size
            } else {
                1
            }
        }

    /**
     * A missing appointment or null subbookings gives false, an empty subbooking list gives true,
     * and otherwise every subbooking's service must have exactly one staffer id.
     */
    fun isServiceWithOneStaffer(): Boolean =
        appointmentDetails?.let { appointmentDetails ->
            appointmentDetails.subbookings?.let { subbookings ->
                if (subbookings.isEmpty()) {
                    return@let true
                }
                subbookings.all { subbookingDetails ->
                    subbookingDetails.service?.stafferIds?.size.isEqualTo(1)
                }
            }
        } == true

    /**
     * Reads the lateinit appointmentParams; true only for exactly one subbooking.
     */
    fun promotionsAvailable(): Boolean = appointmentParams.subbookings.size == 1

    /**
     * All three conditions must hold. An empty subbooking list fails the first one even though the
     * all checks would pass on it. For a combo every child is checked for staffer availability; a
     * non-null but empty children list passes that check, since all is true on an empty list.
     */
    fun validateAppointment(): Boolean {
        appointmentDetails?.let { details ->
            val areSubbookingsAvailable =
                details.bookedFromAsDate != null &&
                        details.bookedTillAsDate != null &&
                        !details.subbookings.isNullOrEmpty()
            // Despite the name, this requires every subbooking to have both booked-from and
            // booked-till dates.
            val atLeastOneSlotAvailable = details.subbookings?.all {
                it.bookedFromAsDate != null && it.bookedTillAsDate != null
            } ?: false
            val areStaffersAvailable = details.subbookings?.all { subbooking ->
                val services = subbooking.comboChildren ?: listOf(subbooking)
                services.all { service ->
                    isStafferAvailableForService(subbookingsDetails = service)
                }
            } ?: false

            if (areSubbookingsAvailable && atLeastOneSlotAvailable && areStaffersAvailable) {
                return true
            }
        }
        return false
    }

    /**
     * The period around the forced date, or around calendarSelectedDate when none is given, is
     * computed by CalendarHelper; its first two entries are posted as the start and end for the
     * observer to load.
     */
    @JvmOverloads
    fun getTimeSlotsForService(forceCalendar: Calendar? = null) {
        val calendarStartAndEndDate = CalendarHelper.getCalendarStartAndEndDateForDesiredPeriod(
            forceCalendar ?: calendarSelectedDate
        )
        getTimeSlotsForServiceEvent.postEvent(
            Pair(
                calendarStartAndEndDate.first(),
                calendarStartAndEndDate[1]
            )
        )
    }

    /**
     * Trims non-empty strings through StringUtils.letNotEmpty; whatever letNotEmpty returns for
     * other input is passed through.
     */
    private fun trimIfNotEmpty(src: String?): String? =
        StringUtils.letNotEmpty(src) { it.trim() }

    /**
     * Traffic fields come from the lazily cached deep link data and are null when that data is
     * missing; the task id comes from the push_task_id cache entry.
     */
    fun getAnalyticsParams(): AnalyticsParams =
        AnalyticsParams(
            bookingSource = bookingSource.value,
            trafficSource = trimIfNotEmpty(deepLinkTrafficData?.source),
            trafficChannel = trimIfNotEmpty(deepLinkTrafficData?.channel),
            trafficInitialReferrer = trimIfNotEmpty(deepLinkTrafficData?.initialReferrer),
            trafficReferrer = trimIfNotEmpty(deepLinkTrafficData?.referrer),
            taskId = trimIfNotEmpty(cacheResolver.getString("push_task_id")),
        )

    /**
     * Both login screens get the same book-appointment registration path; canLoginWithPhone picks
     * between the phone and email entry screens.
     */
    fun navigateToLogin() {
        navigateTo(
            if (canLoginWithPhone()) {
                PhoneLoginWelcomeViewModel.EntryDataObject.Activity(
                    registrationPath = AnalyticsConstants.RegistrationPath.BookAppointment(
                        bookingSource
                    )
                )
            } else {
                EmailLoginWelcomeActivityViewModel.EntryDataObject(
                    registrationPath = AnalyticsConstants.RegistrationPath.BookAppointment(
                        bookingSource
                    )
                )
            }
        )
    }

    /**
     * Stops when the appointment allows only changing time or note. Otherwise the index must be
     * valid in both appointmentDetails.subbookings and appointmentParams.subbookings, the service
     * must have a name and the params subbooking must have add-ons; only then is onChecksPassed
     * called, before the add-ons dialog opens.
     */
    fun onAddOnCLicked(subbookingIndex: Int, onChecksPassed: () -> Unit) {
        appointmentDetails?.let { appointmentDetails ->
            if (appointmentDetails.availableActions?.isChangeTimeOrNote == true) {
                return
            }
            appointmentDetails.subbookings?.getOrNull(subbookingIndex)?.let { subbookingDetails ->
                subbookingDetails.service?.name?.let { serviceName ->
                    appointmentParams.subbookings.getOrNull(subbookingIndex)?.let { subbooking ->
                        subbooking.addOns?.let { addOns ->
                            onChecksPassed()
                            navigateTo(
                                AddOnsDialogViewModel.EntryDataObject(
                                    serviceName = serviceName,
                                    addOns = addOns,
                                )
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * The dialog is opened first and the click reported afterwards.
     */
    fun onPeakHoursClicked() {
        navigateTo(
            HintDialogEntryDataObject(
                title = resourcesResolver.getString(R.string.peak_hours_info_modal_title),
                hint = resourcesResolver.getString(R.string.peak_hours_info_modal_description),
            )
        )
        reportBookingActionEvent(eventAction = BookingEventAction.PH_INFO_CLICKED)
    }

    /**
     * With additionCondition false the answer is always false. Otherwise both the current and the
     * original appointment must not be limited to changing time or note; example: current false
     * and original true gives false.
     */
    fun shouldAddMoreServicesBeVisible(
        additionCondition: Boolean,
        originalAppointmentDetails: AppointmentDetails?,
    ): Boolean =
        if (additionCondition) {
            val isChangeTimeOrNoteForAppointmentDetails =
                appointmentDetails?.availableActions?.isChangeTimeOrNote == true
            val isChangeTimeOrNoteForOriginalAppointmentDetails =
                originalAppointmentDetails?.availableActions?.isChangeTimeOrNote == true

            !isChangeTimeOrNoteForAppointmentDetails && !isChangeTimeOrNoteForOriginalAppointmentDetails
        } else false

    /**
     * The message is set for IMMEDIATE_RELEASE and cleared to null when preAuthData or its type is
     * null. The flag sent is the OR of the caller's flag and the pre-auth data's flag, so false
     * from the caller and true from preAuthData gives true. Writes to the lateinit
     * appointmentParams.
     */
    fun handlePreAuthData(preAuthData: PreAuthData?, cancellationFeePreAuthFlow: Boolean) {
        cancellationFeePreAuthMessage = preAuthData?.type?.let {
            when (it) {
                PreAuthData.Type.IMMEDIATE_RELEASE -> getString(R.string.booking_card_authorization_description_immediate_release)
            }
        }
        val cancellationFeePreAuthFlowToBeSent =
            cancellationFeePreAuthFlow ||
                    preAuthData?.cancellationFeePreAuthFlow == true

        appointmentParams.cancellationFeePreAuthFlow = cancellationFeePreAuthFlowToBeSent
        appointmentParams.preAuthType = preAuthData?.type
    }

    /**
     * Records the proceed step in the same flow that start opened, with the navigation parameters
     * attached.
     */
    fun trackBookingProceedClickedAction(bookingNavigationParams: BookingNavigationParams) {
        BookingCujFlowUtils.trackAction(
            flow = bookingCujFlow,
            action = BookingCujFlow.Action.CONFIGURATION_PROCEED_CLICKED,
            bookingNavigationParams = bookingNavigationParams,
            bookingSource = bookingSource,
            externalToolsResolver = externalToolsResolver,
        )
    }

    /**
     * The failing stage is attached as the ERROR_STAGE attribute so errors can be grouped by where
     * they occurred.
     */
    fun trackBookingError(stage: BookingCujFlow.Error, exception: Throwable?) {
        CujFlowUtils.trackError(
            bookingCujFlow,
            exception,
            additionalAttributes = mapOf(BookingCujFlow.Attribute.ERROR_STAGE to stage),
            externalToolsResolver = externalToolsResolver,
        )
    }

    /**
     * A subbooking without a staffer id passes. With one, the staffer's entry in the availability
     * map must have type OK; a missing entry yields a null type and fails.
     */
    private fun isStafferAvailableForService(subbookingsDetails: SubbookingDetails?): Boolean {
        val stafferId = subbookingsDetails?.stafferId
        if (stafferId != null) {
            val staffersAvailabilityType =
                subbookingsDetails?.subbookingAvailability?.staffersAvailability?.get(stafferId)?.type
            return staffersAvailabilityType == ResourceAvailabilityType.OK
        }
        return true
    }

    /**
     * True only when the business's staff list has more than one entry.
     */
    private fun isBusinessMultiStaffer() = businessDetails?.staff?.size.isMoreThan(1)

    /**
     * The help icon is the fallback for a null logo URL and for any URL that letNotEmpty rejects.
     */
    private fun prepareDialogImageParams(logoUrl: String?): ConfirmDialogParams.ImageParams {
        val defaultImageParams = ConfirmDialogParams.ImageParams.CircleModalIcon(
            icon = CircleModalIconParams(
                content = CircleModalIconParams.Content.Icon(iconId = R.drawable.control_help_large),
                type = CircleModalIconParams.Type.Info,
            )
        )

        return logoUrl?.let { url ->
            StringUtils.letNotEmpty(url) { ConfirmDialogParams.ImageParams.Image(ImageSource.Url(url = it)) }
        } ?: defaultImageParams
    }

    /**
     * Returns false when there is no current appointment, and true when there is no original to
     * compare with. Otherwise subbookings are compared position by position, so the same services
     * in a different order count as modified; then the customer note and the appointment start
     * date are compared. Example: two subbookings with the same variants and times but a different
     * staffer on the second returns true at the staffer check.
     */
    fun wasBookingModified(
        originalAppointmentDetails: AppointmentDetails?,
        currentCustomerNote: String?,
    ): Boolean {
        val appointmentDetails = appointmentDetails ?: return false
        if (originalAppointmentDetails == null) {
            return true
        }
        val originalSubbookings = originalAppointmentDetails.subbookings.orEmpty()
        val currentSubbookings = appointmentDetails.subbookings.orEmpty()
        // Checked before the loop so that indexing currentSubbookings by the original's indices
        // cannot go out of range.
        if (originalSubbookings.size != currentSubbookings.size) {
            return true
        }
        for (index in originalSubbookings.indices) {
            val originalSubbooking = originalSubbookings[index]
            val currentSubbooking = currentSubbookings[index]
            if (originalSubbooking.service?.variant?.id != currentSubbooking.service?.variant?.id) {
                return true
            }
            if (originalSubbooking.bookedFrom != currentSubbooking.bookedFrom) {
                return true
            }
            if (originalSubbooking.bookedTill != currentSubbooking.bookedTill) {
                return true
            }
            if (originalSubbooking.appliance?.id != currentSubbooking.appliance?.id) {
                return true
            }
            if (originalSubbooking.stafferId != currentSubbooking.stafferId) {
                return true
            }
        }
        if (currentCustomerNote != originalAppointmentDetails.customerNote) {
            return true
        }
        return originalAppointmentDetails.bookedFromAsDate != appointmentDetails.bookedFromAsDate
    }

    /**
     * Reports the cancel and closes the screen with an empty exit result.
     */
    public override fun backPressed() {
        reportBookingActionEvent(BookingEventAction.CANCEL_CLICKED)
        finishWithResult(ExitDataObject())
    }

    /**
     * Dispatches on the type of the returning screen's result; results of any other type are
     * ignored.
     */
    public override fun beBackWithData(data: CommonExitDataObject) {
        if (data is StafferAndCustomerViewModel.ExitDataObject) {
            // A result that is not OK leaves everything unchanged. Otherwise a null
            // selectedCustomerId clears familyAndFriendsBookForParams, and a chosen staffer
            // triggers a staffer change while no staffer triggers saving the appointment.
            if (data.isResultOk().not()) return
            appointmentParams.familyAndFriendsBookForParams = data.selectedCustomerId?.let {
                FamilyAndFriendsBookForParams(memberId = it)
            }
            data.selectedStaffer?.let { changeSelectedStafferEvent.postEvent(it) } ?: run {
                saveAppointmentEvent.postEvent()
            }
        } else if (data is ServiceQuestionsViewModel.ExitDataObject) {
            // Login-needed and invalid-slot results first adopt the returned params; NOT_MODIFIED
            // closes this screen through backPressed, and other results do nothing.
            when (data.result) {
                ServiceQuestionsViewModel.ExitDataObject.Result.LOGIN_NEEDED -> assignAppointmentParamsAndNavigateToLoginWelcome(
                    data.appointmentParams
                )

                ServiceQuestionsViewModel.ExitDataObject.Result.TIME_SLOT_INVALID -> assignAppointmentParamsAndGetTimeSlots(
                    data.appointmentParams
                )

                ServiceQuestionsViewModel.ExitDataObject.Result.NOT_MODIFIED -> backPressed()

                else -> Unit
            }
        } else if (data is PollViewModel.ExitDataObject) {
            // The consent dialog is posted as a delayed action, after the poll screen has closed,
            // rather than opened at once.
            postDelayedAction { showMarketingConsentDialog() }
        }
    }

    /**
     * Handles results from the older request-code navigation; unknown request codes are ignored.
     * The stored params are cast with as?, so a missing or foreign value becomes null and the
     * assign helpers then keep the current appointmentParams.
     */
    override fun legacyBeBackWithData(
        requestCode: Int,
        resultCode: Int,
        result: Any?,
        legacyResultResolver: LegacyResultResolver,
    ) {
        when (requestCode) {
            NavigationUtilsOld.AccountAddress.REQUEST -> {
                val appointmentParams = legacyResultResolver.getSerializable(
                    result,
                    "appointment_params_builder"
                )
                handleAccountAddress(resultCode, appointmentParams as? AppointmentParams)
            }

            NavigationUtilsOld.AddressHints.REQUEST -> {
                val appointmentParams = legacyResultResolver.getSerializable(
                    result,
                    "appointment_params_builder"
                )
                handleAddressHints(resultCode, appointmentParams as? AppointmentParams)
            }
        }
    }

    /**
     * Opens business details with the book-again error source when one was given, otherwise with
     * the normal booking source.
     */
    private fun bookAgainFailedGoToBusinessDetails() {
        navigateTo(
            BusinessDetailsViewModel.EntryDataObject(
                businessId = businessId,
                bookingSource = bookingSourceBookAgainError ?: bookingSource,
                business = businessDetails,
            )
        )
    }

    /**
     * Only the invalid-slot and login-needed codes are handled; any other result code does
     * nothing.
     */
    private fun handleAddressHints(resultCode: Int, appointmentParams: AppointmentParams?) {
        when (resultCode) {
            NavigationUtilsOld.AddressHints.RESULT_TIME_SLOT_INVALID -> assignAppointmentParamsAndGetTimeSlots(
                appointmentParams
            )

            NavigationUtilsOld.AddressHints.RESULT_LOGIN_NEEDED -> assignAppointmentParamsAndNavigateToLoginWelcome(
                appointmentParams
            )
        }
    }

    private fun handleAccountAddress(
        resultCode: Int,
        appointmentParams: AppointmentParams?,
    ) {
        when (resultCode) {
            NavigationUtilsOld.AccountAddress.RESULT_TIME_SLOT_INVALID -> assignAppointmentParamsAndGetTimeSlots(
                appointmentParams
            )

            NavigationUtilsOld.AccountAddress.RESULT_LOGIN_NEEDED -> assignAppointmentParamsAndNavigateToLoginWelcome(
                appointmentParams
            )

            // Clearing the address only posts an event; appointmentParams is left as it is.
            NavigationUtilsOld.AccountAddress.RESULT_CLEAR_ADDRESS -> goToAddressHintEvent.postEvent()
        }
    }

    /**
     * A null argument keeps the existing params; the slots are reloaded in either case.
     */
    private fun assignAppointmentParamsAndGetTimeSlots(appointmentParams: AppointmentParams?) {
        appointmentParams?.let {
            this.appointmentParams = it
        }
        getTimeSlotsForService()
    }

    /**
     * A null argument keeps the existing params; login opens in either case.
     */
    private fun assignAppointmentParamsAndNavigateToLoginWelcome(appointmentParams: AppointmentParams?) {
        appointmentParams?.let {
            this.appointmentParams = it
        }
        navigateToLogin()
    }

    /**
     * Phone login must be enabled, and then either a cached creation token or one of the booking
     * sources listed below is enough.
     */
    private fun canLoginWithPhone(): Boolean {
        return LoginUtils.isLoginByPhoneEnabled(cacheResolver) &&
                (LoginUtils.isCachedCreationTokenAvailable(cacheResolver)
                        || isLoginPhoneSupportedByBookingSource())
    }

    /**
     * Only Invite, InviteFromStaffer, Subdomain and Deeplink qualify; every other booking source
     * returns false.
     */
    private fun isLoginPhoneSupportedByBookingSource(): Boolean {
        return setOf(
            AnalyticsConstants.BookingSource.Invite,
            AnalyticsConstants.BookingSource.InviteFromStaffer,
            AnalyticsConstants.BookingSource.Subdomain,
            AnalyticsConstants.BookingSource.Deeplink,
        ).contains(bookingSource)
    }
}
