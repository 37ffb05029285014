/*
 * Lets the user edit an address made of street, apartment, city and zip, then either writes it to
 * the logged-in account or passes it on into a booking. Street and apartment are Compose snapshot
 * state, while city and zip are MutableStateFlows. All four are merged into uiParams, whose
 * callbacks write back into those same fields. City and zip change only through a hint screen, and
 * its Resolved result arrives in beBackWithData. Saving a changed address first resolves it to
 * coordinates with a street-hint request and only then updates the account or continues the
 * booking, so the results that later booking screens send back are mapped here to this screen's
 * ExitDataObject.
 */
package net.quamera.customer.mvvm.settings.address

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.customer.R
import net.quamera.customer.basic.logic.navigation.dialogs.confirm.ConfirmDialogEntryDataObject
import net.quamera.customer.basic.logic.resolvers.BasicAnalyticsResolver
import net.quamera.customer.basic.logic.resolvers.BasicCacheResolver
import net.quamera.customer.basic.logic.resolvers.BasicExternalToolsAppResolver
import net.quamera.customer.basic.logic.utils.account.AccountUtils
import net.quamera.customer.data.BookingNavigationParams
import net.quamera.customer.lib.connection.request.cust.AccountRequest
import net.quamera.customer.lib.connection.request.cust.ResolveSearchStreetHintsRequest
import net.quamera.customer.lib.data.Location
import net.quamera.customer.lib.data.business.AppointmentTravelingParams
import net.quamera.customer.lib.data.cust.AppointmentParams
import net.quamera.customer.lib.data.cust.Customer
import net.quamera.customer.mvvm.base.BaseViewModel
import net.quamera.customer.mvvm.base.resolvers.Resolvers
import net.quamera.customer.mvvm.booking.ServiceQuestionsViewModel
import net.quamera.customer.mvvm.bookingpayment.OldBookingSummaryAndTransactionViewModel
import net.quamera.customer.views.compose.address.AddressParams
import net.quamera.kmp.common.logic.navigation.CommonEntryDataObject
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject

/**
 * Booking mode is decided only by whether entryData.bookingNavigationParams is non-null. That
 * choice changes the save button label, the change check, what happens after saving and whether
 * the clear action can appear.
 */
class AddressViewModel(
    private val entryData: EntryDataObject,
    resolvers: Resolvers
) : BaseViewModel<AddressViewModel.EntryDataObject>(resolvers) {

    /**
     * Outside booking this is the baseline for hasAddressChanged. It starts as the entry customer
     * and is replaced by the customer returned from a successful account update.
     */
    private var customerCached: Customer? = entryData.customer

    /**
     * Kept in Compose state so that snapshotFlow in uiParams sees each write made by
     * onStreetChange or onClearClick.
     */
    private var streetText by mutableStateOf("")

    private var apartmentText by mutableStateOf("")

    /**
     * Written by initFromSource, by a Resolved hint result and by onClearClick, never by typing.
     */
    private val cityText = MutableStateFlow("")

    private val zipCodeText = MutableStateFlow("")

    /**
     * Starts from the initial customer or location and is overwritten only by a resolved match.
     * While either coordinate is null, hasAddressChanged reports a change.
     */
    private var latitudeCached: Double? = null

    private var longitudeCached: Double? = null

    /**
     * Read once at construction and true only when the config and its country config are both
     * present with noZipCodes set. It must be declared before uiParams, because uiParams builds
     * its initial value from it. When true, the zip field is hidden, no longer required and left
     * out of the hint query.
     */
    private val hasNoZipCodes: Boolean = cacheResolver.getConfig(false)?.countryConfig?.noZipCodes == true

    /**
     * The initial value is built with all four fields empty, so street is empty and save is
     * disabled until the combined flows emit the values set in init.
     */
    val uiParams: StateFlow<AddressParams> = combineAsStateInViewModelScope(
        snapshotFlow { streetText },
        snapshotFlow { apartmentText },
        cityText,
        zipCodeText,
        initialValue = createUiParams(),
    ) { street, apt, city, zipCode ->
        createUiParams(street, apt, city, zipCode)
    }

    init {
        // Runs after the property initializers above, so the state it writes flows into an already
        // built uiParams.
        initFromSource()
    }

    override fun beBackWithData(data: CommonExitDataObject) {
        // Results of any other type are ignored.
        when (data) {
            is AddressInputHintsViewModel.ExitDataObject.Resolved -> {
                // A Resolved hint always replaces both city and zip, even when only one of the two
                // hint screens was opened.
                cityText.value = data.city
                zipCodeText.value = data.zip
            }
            is ServiceQuestionsViewModel.ExitDataObject -> {
                // When the returning screen sends no appointment params, the ones this screen
                // received are passed on instead, and these may also be null.
                val appointmentParams = data.appointmentParams
                    ?: entryData.bookingNavigationParams?.appointmentParams
                when (data.result) {
                    ServiceQuestionsViewModel.ExitDataObject.Result.LOGIN_NEEDED -> {
                        finishWithResult(ExitDataObject.LoginNeeded(appointmentParams))
                    }
                    ServiceQuestionsViewModel.ExitDataObject.Result.TIME_SLOT_INVALID -> {
                        finishWithResult(ExitDataObject.TimeSlotInvalidError(appointmentParams))
                    }
                    ServiceQuestionsViewModel.ExitDataObject.Result.BAD_APPOINTMENT_PARAMS -> {
                        finishWithResult(ExitDataObject.BadAppointmentError)
                    }
                    // These results keep the user on this screen.
                    ServiceQuestionsViewModel.ExitDataObject.Result.NOT_MODIFIED, null -> Unit
                }
            }
            is OldBookingSummaryAndTransactionViewModel.ExitDataObject -> {
                val appointmentParams = data.appointmentParams
                    ?: entryData.bookingNavigationParams?.appointmentParams
                when(data.result) {
                    OldBookingSummaryAndTransactionViewModel.ExitDataObject.Result.INVALID_TIMESLOT -> {
                        finishWithResult(ExitDataObject.TimeSlotInvalidError(appointmentParams))
                    }
                    OldBookingSummaryAndTransactionViewModel.ExitDataObject.Result.LOGIN_NEEDED -> {
                        finishWithResult(ExitDataObject.LoginNeeded(appointmentParams))
                    }
                    // These two results also keep the user on this screen.
                    OldBookingSummaryAndTransactionViewModel.ExitDataObject.Result.CANCELED,
                    OldBookingSummaryAndTransactionViewModel.ExitDataObject.Result.QUAMERA_PAY_PAID -> Unit
                }
            }
        }
    }

    override fun backPressed() {
        // Also reached from onSaveClick when nothing changed outside booking, so leaving unchanged
        // ends as Cancel, not Success.
        finishWithResult(ExitDataObject.Cancel)
    }

    private fun initFromSource() {
        // The customer takes precedence, and the location is used only when the customer is null.
        // Null fields become empty strings, while coordinates stay nullable.
        customerCached?.let { customer ->
            streetText = customer.addressLine1 ?: ""
            apartmentText = customer.apartmentNumber ?: ""
            cityText.value = customer.city ?: ""
            zipCodeText.value = customer.zipCode ?: ""
            latitudeCached = customer.latitude
            longitudeCached = customer.longitude
        } ?: entryData.location?.let { location ->
            streetText = location.address ?: ""
            apartmentText = location.address2 ?: ""
            cityText.value = location.city ?: ""
            zipCodeText.value = location.zipCode ?: ""
            latitudeCached = location.coordinate?.latitude
            longitudeCached = location.coordinate?.longitude
        }
    }

    /**
     * The default arguments exist for the initial value. showClear needs both booking mode and
     * alreadySet, and all callbacks write directly into this view model's fields.
     */
    private fun createUiParams(
        street: String = "",
        apartment: String = "",
        city: String = "",
        zip: String = "",
    ) = AddressParams(
        street = street,
        apartment = apartment,
        city = city,
        zip = if(hasNoZipCodes) null else zip,
        showClear = isForBooking() && entryData.alreadySet,
        saveEnabled = isAllFieldsFilled(street, city, zip),
        saveButtonTextResId = if (isForBooking()) R.string.continue_label else R.string.save,
        onBackPressed = this::backPressed,
        onStreetChange = { streetText = it },
        onApartmentChange = { apartmentText = it },
        onCityClick = this::openCityHints,
        onZipClick = this::openZipHints,
        onClearClick = this::onClearClick,
        onSaveClick = this::onSaveClick,
    )

    private fun isForBooking(): Boolean {
        return entryData.bookingNavigationParams != null
    }

    private fun openCityHints() {
        // The current text is sent as the starting query. The chosen value comes back as a
        // Resolved result in beBackWithData.
        navigateTo(AddressInputHintsViewModel.EntryDataObject(cityText.value, isCity = true))
    }

    private fun openZipHints() {
        navigateTo(AddressInputHintsViewModel.EntryDataObject(zipCodeText.value, isCity = false))
    }

    /**
     * Coordinates are kept. They are replaced only when a later save finds the address changed and
     * resolves it again.
     */
    private fun onClearClick() {
        streetText = ""
        apartmentText = ""
        cityText.value = ""
        zipCodeText.value = ""
    }

    /**
     * A changed address is resolved first. An unchanged one goes straight into the booking, or
     * without a booking it leaves as Cancel.
     */
    private fun onSaveClick() {
        if (hasAddressChanged()) {
            requestResolveStreetHint(formatAddressToHint())
        } else if (entryData.bookingNavigationParams != null) {
            continueBookingProcess(entryData.bookingNavigationParams)
        } else {
            backPressed()
        }
    }

    /**
     * The apartment is never included. For example, city "Lyon", street "Rue A 5" and zip "69001"
     * give "Lyon, Rue A 5, 69001", or "Lyon, Rue A 5" when zips are off.
     */
    private fun formatAddressToHint(): String {
        return if (hasNoZipCodes) {
            "${cityText.value}, $streetText"
        } else {
            "${cityText.value}, $streetText, ${zipCodeText.value}"
        }
    }

    private fun isAllFieldsFilled(
        street: String,
        city: String,
        zip: String,
    ): Boolean {
        // The apartment is optional. For example, street "Main 1", city "Oslo" and an empty zip
        // are enough only when hasNoZipCodes is true.
        return street.isNotEmpty() && city.isNotEmpty()
            && (zip.isNotEmpty() || hasNoZipCodes)
    }

    /**
     * Only the best match is used, and it must carry both coordinates. Otherwise an error toast is
     * shown, the user stays on this screen and the stored coordinates are left unchanged.
     */
    private fun requestResolveStreetHint(hint: String) {
        resolve(
            getRequestEndpoint(ResolveSearchStreetHintsRequest::class.java).get(
                query = hint,
                locationId = null,
            ), {
            it.match?.let { match ->
                if (match.latitude != null && match.longitude != null) {
                    latitudeCached = match.latitude
                    longitudeCached = match.longitude
                    // In booking the user is first asked whether to store the address in the
                    // profile, and outside booking the account is updated right away.
                    entryData.bookingNavigationParams?.let { params ->
                        showSaveAddressToProfileDialog(params)
                    } ?: requestCustomerUpdate()
                } else {
                    showErrorToast(R.string.something_went_wrong_try_again)
                }
            } ?: run {
                showErrorToast(R.string.something_went_wrong_try_again)
            }
        })
    }

    /**
     * Yes goes through requestCustomerUpdate, which continues the booking after a successful save.
     * No skips the account update and continues the booking through postDelayedAction.
     */
    private fun showSaveAddressToProfileDialog(bookingNavigationParams: BookingNavigationParams) {
        navigateTo(
            ConfirmDialogEntryDataObject(
                image = null,
                header = getString(R.string.traveling_save_address_to_profile_title),
                paragraph = getString(R.string.traveling_save_address_to_profile_description),
                firstButton = ConfirmDialogEntryDataObject.ButtonData(
                    getString(R.string.yes),
                    onClick = {
                        requestCustomerUpdate()
                    }
                ),
                secondButton = ConfirmDialogEntryDataObject.ButtonData(
                    text = getString(R.string.no),
                    type = ActionButtonParams.Type.Secondary(ActionButtonParams.SecondaryColor.White),
                    onClick = {
                        postDelayedAction {
                            continueBookingProcess(bookingNavigationParams)
                        }
                    }
                )
            )
        )
    }

    private fun requestCustomerUpdate() {
        // Without a logged-in account the screen shows an error, records the exception and leaves
        // as Cancel.
        cacheResolver.loggedInAccount?.let { customer ->
            val updatedCustomer = customer.copy().apply {
                city = cityText.value
                addressLine1 = streetText
                apartmentNumber = apartmentText
                zipCode = zipCodeText.value
                latitude = latitudeCached
                longitude = longitudeCached
            }
            resolve(
                getRequestEndpoint(AccountRequest::class.java).putUpdateAccount(updatedCustomer), {
                // The returned customer becomes the new baseline and is stored as the logged-in
                // account, which needs the resolvers to be these Basic types for the casts to
                // succeed.
                customerCached = it.customer
                AccountUtils.setLoggedInAccount(
                    it.customer,
                    cacheResolver as BasicCacheResolver,
                    analyticsResolver as BasicAnalyticsResolver,
                    externalToolsResolver as BasicExternalToolsAppResolver,
                )
                // The stored token is replaced only when the response carries one.
                it.accessToken?.let { token -> cacheResolver.accessToken = token }
                entryData.bookingNavigationParams?.let { params ->
                    continueBookingProcess(params)
                } ?: run {
                    showSuccessToast(R.string.saved)
                    finishWithResult(ExitDataObject.Success)
                }
            })
        } ?: run {
            showErrorToast(R.string.something_went_wrong_try_again)
            externalToolsResolver.firebaseCrashlyticsRecordException(UserNotLoggedException())
            finishWithResult(ExitDataObject.Cancel)
        }
    }

    private fun continueBookingProcess(bookingNavigationParams: BookingNavigationParams) {
        // The traveling data is set on the appointment params object itself, and that same object
        // travels on inside bookingNavigationParams.
        bookingNavigationParams.appointmentParams?.apply {
            traveling = AppointmentTravelingParams(
                addressLine1 = streetText,
                apartmentNumber = apartmentText,
                city = cityText.value,
                zipCode = zipCodeText.value,
                latitude = latitudeCached,
                longitude = longitudeCached,
            )
        } ?: run {
            showErrorToast(R.string.something_went_wrong_try_again)
            externalToolsResolver.firebaseCrashlyticsRecordException(AppointmentParamsNotPresentException())
            finishWithResult(ExitDataObject.Cancel)
            // The return stops any navigation once the screen has finished with Cancel.
            return
        }
        if (bookingNavigationParams.isAppointmentWithServiceQuestions) {
            // Marked as modified only on the service questions path, before navigating.
            bookingNavigationParams.wasBookingModified = true
            navigateTo(ServiceQuestionsViewModel.EntryDataObject(bookingNavigationParams))
        } else {
            navigateTo(OldBookingSummaryAndTransactionViewModel.EntryDataObject(bookingNavigationParams))
        }
    }

    // Compares the entered address with the booking location or, outside booking, with the cached customer
    private fun hasAddressChanged(): Boolean {
        // In booking the input is compared with the entry location rather than the customer, and a
        // missing location always counts as changed.
        if (isForBooking()) {
            entryData.location?.let { prevLocation ->
                if (!prevLocation.city.compareStringsNullAsEmpty(cityText.value)
                    || !prevLocation.address.compareStringsNullAsEmpty(streetText)
                    || !prevLocation.zipCode.compareStringsNullAsEmpty(zipCodeText.value)
                    || !prevLocation.address2.compareStringsNullAsEmpty(apartmentText)
                ) {
                    return true
                }
                // Missing coordinates force a change so that save resolves them. For example, a
                // location with a city but no coordinate is resolved again on every save.
                if (latitudeCached != null && longitudeCached != null) {
                    if (!compareDouble(latitudeCached, prevLocation.coordinate?.latitude)
                        || !compareDouble(longitudeCached, prevLocation.coordinate?.longitude)
                    ) {
                        return true
                    }
                } else {
                    return true
                }
            } ?: run {
                return true
            }
        } else {
            // Outside booking a null customer also counts as changed.
            customerCached?.let { prevCustomer ->
                if (!prevCustomer.city.compareStringsNullAsEmpty(cityText.value)
                    || !prevCustomer.addressLine1.compareStringsNullAsEmpty(streetText)
                    || !prevCustomer.zipCode.compareStringsNullAsEmpty(zipCodeText.value)
                    || !prevCustomer.apartmentNumber.compareStringsNullAsEmpty(apartmentText)
                ) {
                    return true
                }
                if (latitudeCached != null && longitudeCached != null) {
                    if (!compareDouble(latitudeCached, prevCustomer.latitude)
                        || !compareDouble(longitudeCached, prevCustomer.longitude)
                    ) {
                        return true
                    }
                } else {
                    return true
                }
            } ?: run {
                return true
            }
        }
        return false
    }

    private fun compareDouble(
        double1: Double?,
        double2: Double?,
    ): Boolean {
        // Two nulls are equal and a single null is not. Otherwise values must match exactly, so
        // 52.1 and 52.1000001 differ and a save after such a difference resolves the address
        // again.
        return if (double1 != null) {
            double2?.compareTo(double1)?.equals(0) ?: return false
        } else {
            double2 == null
        }
    }

    // Null and empty strings are treated as equal
    private fun String?.compareStringsNullAsEmpty(other: String?): Boolean {
        // For example, null compared with "" gives true, while " " compared with "" gives false
        // because blanks are not trimmed.
        return this?.ifEmpty { null } == other?.ifEmpty { null }
    }

    /**
     * alreadySet only affects whether the clear action is shown.
     */
    data class EntryDataObject(
        val customer: Customer? = null,
        val location: Location? = null,
        val alreadySet: Boolean = false,
        val bookingNavigationParams: BookingNavigationParams? = null,
    ) : CommonEntryDataObject()

    /**
     * Cancel comes from back, from an unchanged save outside booking or from a missing account or
     * appointment, and Success comes only from a saved profile outside booking.
     */
    sealed class ExitDataObject : BaseExitDataObject() {
        object Cancel : ExitDataObject()
        object BadAppointmentError : ExitDataObject()
        data class LoginNeeded(val appointmentParams: AppointmentParams?) : ExitDataObject()
        data class TimeSlotInvalidError(val appointmentParams: AppointmentParams?) : ExitDataObject()
        object Success : ExitDataObject()
    }

    /**
     * These two exceptions are only created to be passed to the crash recorder and are not thrown
     * here.
     */
    private class AppointmentParamsNotPresentException : Exception("AppointmentParams not present in BookingNavigationParams")

    private class UserNotLoggedException : Exception("User not logged exception")

}
