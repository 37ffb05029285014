/*
 * Backs the booking step where the customer picks where a mobile service happens: the profile
 * address, the address already on the appointment, or a new one. The radio items are built once at
 * construction, and later replaced in addressItemsFlow; state combines them with selectedOptionId.
 * onContinueClicked acts on the selected option: it posts the profile address and moves on, moves
 * on directly, or opens the new-address screen. Results from those screens come back through
 * beBackWithData, which refreshes latestAppointment and either rebuilds the items and moves
 * forward or finishes with findNextSlot. The fields must stay in their declared order, because
 * each initializer reads the ones above it.
 */
package net.quamera.customer.booking.mvvm.mobileserviceaddress

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import net.quamera.common.ui.controls.RadioParams
import net.quamera.common.ui.listings.ListingBasicRadioParams
import net.quamera.customer.basic.R
import net.quamera.customer.basic.logic.navigation.booking.StreamlinedTimeSlotsMode
import net.quamera.customer.basic.logic.navigation.bookingpayment.BookingSummaryAndTransactionExitDataObject
import net.quamera.customer.basic.logic.utils.analytics.AnalyticsConstants
import net.quamera.customer.basic.logic.viewmodels.resolve
import net.quamera.customer.booking.base.resolvers.Resolvers
import net.quamera.customer.booking.base.viewmodel.BaseViewModel
import net.quamera.customer.booking.mvvm.QuestionFormViewModel
import net.quamera.customer.booking.mvvm.mobileservicenewaddress.MobileServiceNewAddressViewModel
import net.quamera.customer.booking.mvvm.reviewconfirm.ReviewAndConfirmEntryDataObjectFactory
import net.quamera.customer.booking.mvvm.reviewconfirm.ReviewAndConfirmViewModel
import net.quamera.customer.booking.networking.request.api.address.AddCustomerAddressRequest
import net.quamera.customer.booking.networking.request.params.address.AddCustomerAddressParams
import net.quamera.customer.booking.networking.response.appointment.Appointment
import net.quamera.customer.booking.networking.response.appointment.CustomerAddress
import net.quamera.customer.lib.data.cust.Customer
import net.quamera.kmp.common.logic.navigation.CommonEntryDataObject
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject

/**
 * Holds the address selection for one booking draft and routes to the question form or review
 * screen once an address is on the appointment.
 */
class MobileServiceAddressViewModel(
    private val data: EntryDataObject,
    resolvers: Resolvers,
) : BaseViewModel<MobileServiceAddressViewModel.EntryDataObject>(resolvers) {

    /**
     * Entry data from the previous booking step; draftId and version are used until
     * latestAppointment supplies a newer version.
     */
    data class EntryDataObject(
        val appointment: Appointment?,
        val draftId: String,
        val version: String,
        val businessId: Int,
        val listingId: String?,
        val bookingSource: AnalyticsConstants.BookingSource,
        val mode: StreamlinedTimeSlotsMode
    ) : CommonEntryDataObject()

    /**
     * Result handed back to the caller; findNextSlot stays false unless a downstream screen asked
     * for the next slot.
     */
    data class ExitDataObject(
        val appointment: Appointment?,
        val findNextSlot: Boolean = false
    ) : CommonExitDataObject()

    /**
     * UI state; each item's selected flag is recomputed by state, so the flags set when an item is
     * built are replaced.
     */
    data class State(
        val addressItems: List<ListingBasicRadioParams> = emptyList()
    )

    /**
     * Identifies each radio option, so the selection is matched by id, not by list position.
     */
    private enum class AddressOptionId {
        PROFILE,
        SERVICE,
        NEW
    }

    /**
     * Pairs an option id with its rendered params, so state can mark the selected radio by
     * comparing ids.
     */
    private data class AddressRadioItem(
        val id: AddressOptionId,
        val params: ListingBasicRadioParams
    )

    /**
     * Starts as the entry appointment and is replaced by appointments returned from the server or
     * the new-address screen; its version feeds later requests and every exit result.
     */
    private var latestAppointment: Appointment? = data.appointment
    /**
     * A missing config counts as false, so zip codes are then kept in formatted addresses;
     * declared before initialAddressItems because formatting reads it.
     */
    private val noZipCodes = cacheResolver.getConfig()?.countryConfig?.noZipCodes == true
    /**
     * Built once; must be initialized before selectedOptionId, whose initializer reads it, and is
     * reused later to recover the profile item.
     */
    private val initialAddressItems: List<AddressRadioItem> = buildAddressItems()
    /**
     * The onClick lambdas inside the items write this flow only when tapped, after construction,
     * so it is already set by then.
     */
    private val selectedOptionId = MutableStateFlow(getInitialSelectedOption())
    private val addressItemsFlow = MutableStateFlow(initialAddressItems)

    // Marks the radio of the currently selected option in every address item
    val state: StateFlow<State> = combineAsStateInViewModelScope(
        addressItemsFlow,
        selectedOptionId,
        initialValue = State()
    ) { addressItems, selectedId ->
        State(
            addressItems = addressItems.map { item ->
                item.params.copy(
                    radioParams = item.params.radioParams.copy(
                        selected = item.id == selectedId
                    )
                )
            }
        )
    }

    /**
     * Acts on whatever option is selected at the moment of the tap.
     */
    fun onContinueClicked() {
        when (selectedOptionId.value) {
            AddressOptionId.PROFILE -> addProfileAddressToBooking()
            AddressOptionId.SERVICE -> navigateForward()
            // Passes the newest known version, falling back to the entry version when no
            // appointment is held.
            AddressOptionId.NEW -> navigateTo(
                MobileServiceNewAddressViewModel.EntryDataObject(
                    draftId = data.draftId,
                    version = latestAppointment?.version ?: data.version
                )
            )
        }
    }

    /**
     * Returns silently when nobody is logged in; missing account fields are sent as empty strings
     * and missing coordinates as 0.0.
     */
    private fun addProfileAddressToBooking() {
        val account = cacheResolver.loggedInAccount ?: return
        val version = latestAppointment?.version ?: data.version
        // The request runs in viewModelScope, so it is cancelled if the screen's view model is
        // cleared.
        viewModelScope.launch {
            val request = getRequestEndpoint(AddCustomerAddressRequest::class.java)
            val requestCall = request.postAddCustomerAddress(
                draftId = data.draftId,
                params = AddCustomerAddressParams(
                    addressLine1 = account.addressLine1 ?: "",
                    apartmentNumber = account.apartmentNumber ?: "",
                    city = account.city ?: "",
                    zipcode = account.zipCode ?: "",
                    latitude = account.latitude ?: 0.0,
                    longitude = account.longitude ?: 0.0,
                    version = version
                )
            )
            // Only the success path is acted on here; a failed result leaves selection and
            // navigation unchanged.
            val result = resolve(requestCall)
            result.onSuccess { appointmentWrapper ->
                val appointment = appointmentWrapper.appointment ?: return@launch
                // latestAppointment must be updated before navigateForward, which reads the
                // booking id and version from it.
                latestAppointment = appointment
                updateAddressItemsAfterNewAddress(appointment)
                navigateForward()
            }
        }
    }

    /**
     * Does nothing unless the appointment, its business, id and version are all present; the
     * appointment id, not the entry draftId, becomes the next screen's draftId.
     */
    private fun navigateForward() {
        val appointment = latestAppointment
        val business = appointment?.business
        val bookingId = appointment?.id
        val version = appointment?.version
        if (appointment == null || business == null || bookingId == null || version == null) {
            return
        }
        // Appointments with service questions go through the question form first; others go
        // straight to review and confirm.
        if (appointment.hasServiceQuestions) {
            navigateTo(
                QuestionFormViewModel.EntryDataObject(
                    draftId = bookingId,
                    versionId = version,
                    businessId = data.businessId,
                    listingId = data.listingId,
                    bookingSource = data.bookingSource,
                    businessName = business.name,
                    businessLogoUrl = business.logoUrl,
                    mode = data.mode,
                    showMedicalConsent = appointment.showMedicalConsent
                )
            )
        } else {
            navigateTo(
                ReviewAndConfirmEntryDataObjectFactory.create(
                    draftId = bookingId,
                    versionId = version,
                    businessId = data.businessId,
                    listingId = data.listingId,
                    bookingSource = data.bookingSource,
                    businessName = business.name,
                    businessLogoUrl = business.logoUrl,
                    mode = data.mode,
                    showMedicalConsent = appointment.showMedicalConsent,
                    externalToolsResolver = externalToolsResolver
                )
            )
        }
    }

    /**
     * Inside this method the parameter shadows the entry data field, so data here is always the
     * child screen's result.
     */
    override fun beBackWithData(data: CommonExitDataObject) {
        when (data) {
            is ReviewAndConfirmViewModel.ExitDataObject -> {
                // Only a request for the next slot is passed up; otherwise this screen stays open.
                if (data.findNextSlot) {
                    finishWithResult(
                        ExitDataObject(
                            appointment = latestAppointment,
                            findNextSlot = true
                        )
                    )
                }
            }

            is BookingSummaryAndTransactionExitDataObject -> {
                if (data.findNextSlot) {
                    finishWithResult(
                        ExitDataObject(
                            appointment = latestAppointment,
                            findNextSlot = true
                        )
                    )
                }
            }

            is QuestionFormViewModel.ExitDataObject -> {
                // An empty version string is ignored, and the copy happens only when an
                // appointment is already held.
                data.appointmentUpdatedVersion?.let { version ->
                    if (version.isNotEmpty()) {
                        latestAppointment = latestAppointment?.copy(version = version)
                    }
                }
                // Runs after the version update, so the caller receives the newest version.
                if (data.findNextSlot) {
                    finishWithResult(
                        ExitDataObject(
                            appointment = latestAppointment,
                            findNextSlot = true
                        )
                    )
                }
            }

            is MobileServiceNewAddressViewModel.ExitDataObject -> {
                // A result without an appointment is ignored; otherwise the list is rebuilt and
                // the flow moves forward as after posting the profile address.
                val appointment = data.appointment ?: return
                latestAppointment = appointment
                updateAddressItemsAfterNewAddress(appointment)
                navigateForward()
            }
        }
    }

    /**
     * Hands back the latest appointment with findNextSlot false, so the caller sees any address
     * already saved.
     */
    override fun backPressed() {
        finishWithResult(
            ExitDataObject(
                appointment = latestAppointment
            )
        )
    }

    /**
     * Reconciles the options with the appointment's current address after the server or the
     * new-address screen returns one.
     */
    private fun updateAddressItemsAfterNewAddress(appointment: Appointment) {
        val profileAccount = cacheResolver.loggedInAccount
        val serviceAddress = formatAddress(appointment.mobileDetails?.customerAddress)
        // Without a usable appointment address only the selection moves to NEW; the item list is
        // left unchanged.
        if (serviceAddress == null) {
            selectedOptionId.value = AddressOptionId.NEW
            return
        }

        val isSameAsProfile = profileAccount != null &&
            isAppointmentAddressSameAsProfile(appointment, profileAccount)

        if (isSameAsProfile) {
            // A match with the profile drops any service item, leaving just profile and new.
            addressItemsFlow.value = listOf(
                profileAddressRadioItem(profileAccount),
                newAddressRadioItem(isSelected = false)
            )
            selectedOptionId.value = AddressOptionId.PROFILE
        } else {
            // The profile item comes from the initial list and is absent if the account had no
            // registered address at construction; listOfNotNull then drops it, e.g. giving
            // [service, new].
            val existingProfileItem = initialAddressItems.firstOrNull { it.id == AddressOptionId.PROFILE }
            addressItemsFlow.value = listOfNotNull(
                existingProfileItem,
                serviceAddressRadioItem(serviceAddress),
                newAddressRadioItem(isSelected = false)
            )
            selectedOptionId.value = AddressOptionId.SERVICE
        }
    }

    /**
     * Compares the formatted strings, ignoring case: "12 Main St, Springfield" matches "12 main
     * st, springfield". The profile string is never null, so an appointment with no address never
     * matches.
     */
    private fun isAppointmentAddressSameAsProfile(
        appointment: Appointment,
        profileAccount: Customer?
    ): Boolean {
        if (profileAccount == null) {
            return false
        }
        val profileAddress = formatCustomerAddress(profileAccount)
        return formatAddress(appointment.mobileDetails?.customerAddress)
            .equals(profileAddress, ignoreCase = true)
    }

    /**
     * Order is profile (if registered), service (if distinct and non-empty), then new.
     */
    private fun buildAddressItems(): List<AddressRadioItem> {
        val items = mutableListOf<AddressRadioItem>()
        val profileAccount = cacheResolver.loggedInAccount
        val appointmentAddress = data.appointment?.mobileDetails?.customerAddress
        val appointmentAddressText = formatAddress(appointmentAddress)
        // The profile option appears only when the account reports an address under the noZipCodes
        // rule.
        val hasRegisteredAddress = profileAccount?.hasAddress(noZipCodes) == true

        if (profileAccount != null && hasRegisteredAddress) {
            items += profileAddressRadioItem(profileAccount)
        }

        // With an appointment, the service item is shown unless it equals the profile address;
        // without one the text is null, so this falls to false.
        val shouldAddServiceAddress = data.appointment?.let { appointment ->
            !isAppointmentAddressSameAsProfile(appointment, profileAccount)
        }
            ?: !appointmentAddressText.isNullOrEmpty()

        if (shouldAddServiceAddress && !appointmentAddressText.isNullOrEmpty()) {
            items += serviceAddressRadioItem(appointmentAddressText)
        }

        // NEW is always appended, so the list is never empty; it starts checked only when there is
        // no registered profile address.
        items += newAddressRadioItem(isSelected = !hasRegisteredAddress)
        return items
    }

    /**
     * Its onClick selects PROFILE; the selected flag here is replaced by state.
     */
    private fun profileAddressRadioItem(account: Customer): AddressRadioItem {
        return AddressRadioItem(
            id = AddressOptionId.PROFILE,
            params = ListingBasicRadioParams(
                radioParams = RadioParams(
                    selected = true,
                    onClick = {
                        selectedOptionId.value = AddressOptionId.PROFILE
                    }
                ),
                label = getString(R.string.booking_mobile_service_address_item_profile_address_title),
                paragraph = formatCustomerAddress(account)
            )
        )
    }

    /**
     * Shows the appointment's formatted address; tapping selects SERVICE.
     */
    private fun serviceAddressRadioItem(addressText: String): AddressRadioItem {
        return AddressRadioItem(
            id = AddressOptionId.SERVICE,
            params = ListingBasicRadioParams(
                radioParams = RadioParams(
                    selected = false,
                    onClick = {
                        selectedOptionId.value = AddressOptionId.SERVICE
                    }
                ),
                label = getString(R.string.booking_mobile_service_address_item_service_address_title),
                paragraph = addressText
            )
        )
    }

    /**
     * Has no paragraph; tapping selects NEW, which leads to the new-address screen on continue.
     */
    private fun newAddressRadioItem(isSelected: Boolean): AddressRadioItem {
        return AddressRadioItem(
            id = AddressOptionId.NEW,
            params = ListingBasicRadioParams(
                radioParams = RadioParams(
                    selected = isSelected,
                    onClick = {
                        selectedOptionId.value = AddressOptionId.NEW
                    }
                ),
                label = getString(R.string.booking_mobile_service_address_item_new_address_title)
            )
        )
    }

    /**
     * Prefers SERVICE, else the first item: PROFILE when present, else NEW; first() cannot fail
     * because NEW is always present.
     */
    private fun getInitialSelectedOption(): AddressOptionId {
        return if (initialAddressItems.any { it.id == AddressOptionId.SERVICE }) {
            AddressOptionId.SERVICE
        } else {
            initialAddressItems.first().id
        }
    }

    /**
     * Returns an empty string instead of null when every part is missing, so equality checks
     * compare against "".
     */
    private fun formatCustomerAddress(account: Customer): String {
        return formatAddressLines(
            addressLine1 = account.addressLine1,
            apartmentNumber = account.apartmentNumber,
            city = account.city,
            zipCode = if (noZipCodes) null else account.zipCode
        ) ?: ""
    }

    /**
     * Null when there is no address or all its parts are empty.
     */
    private fun formatAddress(customerAddress: CustomerAddress?): String? {
        customerAddress ?: return null
        return formatAddressLines(
            addressLine1 = customerAddress.addressLine1,
            apartmentNumber = customerAddress.apartmentNumber,
            city = customerAddress.city,
            zipCode = if (noZipCodes) null else customerAddress.zipcode
        )
    }

    private fun formatAddressLines(
        addressLine1: String?,
        apartmentNumber: String?,
        city: String?,
        zipCode: String?
    ): String? {
        // Drops null and empty parts; whitespace-only parts are kept.
        val addressParts = listOfNotNull(addressLine1, apartmentNumber, city, zipCode)
            .filter { it.isNotEmpty() }
        // ("5 Elm Rd", null, "Leeds", "") gives "5 Elm Rd, Leeds"; all parts empty give null.
        return addressParts.joinToString(", ").takeIf { it.isNotEmpty() }
    }
}
