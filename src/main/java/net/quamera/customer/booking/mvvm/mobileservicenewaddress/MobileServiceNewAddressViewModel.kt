/*
 * Backs a screen for entering a new service address, adding it to a booking draft and optionally
 * to the user's account. Text fields are Compose state on the view model, the rest lives in
 * uiState, and each edit recomputes the derived flags through the UiState extensions. City and
 * post-code edits feed trimmed query flows that are debounced into hint searches; a chosen hint
 * resolves to city, post code and coordinates, and a reverse-geocoded location offers a one-tap
 * address. Continue resolves the address to coordinates, posts it to the draft and finishes with
 * the returned appointment, after a save-to-profile dialog when saveToProfile is on.
 */
package net.quamera.customer.booking.mvvm.mobileservicenewaddress

import android.location.Location
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import net.quamera.common.base.utils.LocationUtils
import net.quamera.common.base.utils.safeLet
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.dialogs.ConfirmDialogParams
import net.quamera.common.ui.utils.CircleModalIconParams
import net.quamera.customer.basic.R
import net.quamera.customer.basic.logic.navigation.dialogs.confirm.ConfirmDialogEntryDataObject
import net.quamera.customer.basic.logic.utils.account.UpdateAccountUtils
import net.quamera.customer.booking.base.resolvers.Resolvers
import net.quamera.customer.booking.base.viewmodel.BaseViewModel
import net.quamera.customer.booking.networking.request.api.address.AddCustomerAddressRequest
import net.quamera.customer.booking.networking.request.params.address.AddCustomerAddressParams
import net.quamera.customer.booking.networking.response.appointment.Appointment
import net.quamera.customer.lib.connection.request.cust.ResolveSearchStreetHintsRequest
import net.quamera.customer.lib.connection.request.cust.SearchStreetHintsRequest
import net.quamera.customer.lib.connection.request.utils.GeocoderReverseRequest
import net.quamera.customer.lib.connection.response.cust.ResolveSearchStreetHintsResponse
import net.quamera.customer.lib.connection.response.cust.SearchStreetHintsResponse
import net.quamera.customer.lib.connection.response.utils.GeocoderReverseResponse
import net.quamera.kmp.common.logic.navigation.CommonEntryDataObject
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject
import net.quamera.kmp.common.logic.utils.BooleanUtils.toInt
import net.quamera.customer.basic.logic.viewmodels.resolve
import retrofit2.Call

/**
 * Quiet period after the last city or post-code change before a hint search is sent.
 */
private const val HINT_REQUEST_DELAY_MS = 500L
/**
 * Delay before location is requested again after a settings change. onLocationSettingsChanged does
 * not restart it, so it is measured from the first call in a burst.
 */
private const val LOCATION_SETTINGS_DEBOUNCE_MS = 300L
/**
 * Passed to every location request as resolutionRequestCode.
 */
private const val LOCATION_SETTINGS_REQUEST_CODE = 136

class MobileServiceNewAddressViewModel(
    private val data: EntryDataObject,
    resolvers: Resolvers,
) : BaseViewModel<MobileServiceNewAddressViewModel.EntryDataObject>(resolvers) {

    data class EntryDataObject(
        val draftId: String,
        val version: String,
    ) : CommonEntryDataObject()

    /**
     * appointment stays null when the user backs out.
     */
    data class ExitDataObject(
        val appointment: Appointment? = null,
    ) : CommonExitDataObject()

    data class Coordinates(
        val latitude: Double,
        val longitude: Double,
    )

    /**
     * Records which hint field has focus. A suggestion list is shown only while its own field has
     * focus.
     */
    enum class AddressHintField {
        None,
        City,
        PostCode,
    }

    /**
     * line1 is shown to the user and is reused as the query, together with locationId, when the
     * row is resolved.
     */
    data class AddressHintRowUi(
        val line1: String,
        val locationId: String? = null,
    )

    /**
     * Stays Disabled until a reverse-geocoding response arrives, because a device fix alone sets
     * only coordinates. Any location failure resets it to Disabled.
     */
    sealed class LocationAccessState {
        data object Disabled : LocationAccessState()
        data class Enabled(
            val addressLine: String,
            val street: String = "",
            val city: String = "",
            val postCode: String = "",
        ) : LocationAccessState()
    }

    /**
     * isContinueEnabled and the two show flags are derived. Every change to their inputs must be
     * followed by a call to the matching extension at the end of the class.
     */
    data class UiState(
        val locationAccess: LocationAccessState = LocationAccessState.Disabled,
        val noZipCodes: Boolean = false,
        val saveToProfile: Boolean = false,
        val coordinates: Coordinates? = null,
        val cityHintRows: List<AddressHintRowUi> = emptyList(),
        val postCodeHintRows: List<AddressHintRowUi> = emptyList(),
        val addressHintFieldInFocus: AddressHintField = AddressHintField.None,
        val showCitySuggestions: Boolean = false,
        val showPostCodeSuggestions: Boolean = false,
        val isContinueEnabled: Boolean = false,
    )

    /**
     * Holds true only when the config is present and says so. A missing config or field means a
     * post code is required.
     */
    private val noZipCodes = cacheResolver.getConfig()?.countryConfig?.noZipCodes == true

    val uiState = MutableStateFlow(
        UiState(
            noZipCodes = noZipCodes,
        )
    )

    /**
     * These fields are outside UiState, so every writer must also run updateIsContinueEnabled for
     * the Continue flag to follow them.
     */
    var street by mutableStateOf("")
        private set
    var apartment by mutableStateOf("")
        private set
    var city by mutableStateOf("")
        private set
    var postCode by mutableStateOf("")
        private set

    /**
     * Hold the trimmed field text for the hint searches. Direct writes to city or postCode, from a
     * hint or from the location row, bypass these flows and start no search.
     */
    private val cityQuery = MutableStateFlow("")
    private val postCodeQuery = MutableStateFlow("")

    /**
     * Non-null and active while a delayed location request is pending, so that extra calls are
     * dropped.
     */
    private var locationSettingsJob: Job? = null
    /**
     * The last hint searches sent, kept so that the next query can cancel them.
     */
    private var cityHintsCall: Call<SearchStreetHintsResponse>? = null
    private var postCodeHintsCall: Call<SearchStreetHintsResponse>? = null
    /**
     * Holds the draft's returned appointment while the save-to-profile dialog is open.
     */
    private var pendingAppointmentAfterDraft: Appointment? = null

    init {
        requestLocation(isToShowRequestDialog = false)
        observeHintQueries()
    }

    private fun observeHintQueries() {
        // drop(1) skips the StateFlow's initial empty string, so no search runs at start.
        // distinctUntilChanged after the debounce drops a settled value equal to the last one: if
        // "Par" was already searched and the user types "Pari" and then deletes back to "Par"
        // within 500 ms, no second search is sent.
        cityQuery.drop(1)
            .debounce(HINT_REQUEST_DELAY_MS)
            .distinctUntilChanged()
            .onEach { requestCityHints(it) }
            .launchIn(viewModelScope)

        postCodeQuery.drop(1)
            .debounce(HINT_REQUEST_DELAY_MS)
            .distinctUntilChanged()
            .onEach { requestPostCodeHints(it) }
            .launchIn(viewModelScope)
    }

    fun onLocationSettingsChanged() {
        // Runs only one delayed request at a time. Calls at 0 ms and 100 ms give a single request
        // at about 300 ms; a call after that job has ended starts a new one.
        if (locationSettingsJob?.isActive != true) {
            locationSettingsJob = viewModelScope.launch {
                delay(LOCATION_SETTINGS_DEBOUNCE_MS)
                requestLocation(isToShowRequestDialog = false)
            }
        }
    }

    fun onStreetChanged(value: String) {
        street = value
        uiState.update { it.updateIsContinueEnabled() }
    }

    fun onApartmentChanged(value: String) {
        // Apartment is not part of the Continue rule, so no state update follows.
        apartment = value
    }

    fun onCityChanged(value: String) {
        city = value
        // The query gets the trimmed text, so adding only surrounding spaces leaves it equal and
        // starts no search.
        cityQuery.value = value.trim()
        // Visibility is recomputed from the existing rows, which stay until the debounced search
        // replaces them.
        uiState.update { it.updateShowCity().updateIsContinueEnabled() }
    }

    fun onPostCodeChanged(value: String) {
        postCode = value
        postCodeQuery.value = value.trim()
        uiState.update { it.updateShowPostCode().updateIsContinueEnabled() }
    }

    fun onCityHintFocusChange(isFocused: Boolean) {
        // Gaining focus claims the field. Losing focus clears it only if this field still owns it,
        // so a late blur after the post-code field took focus leaves that focus in place. Both
        // flags are recomputed because focus decides which list shows.
        uiState.update { state ->
            val updated = if (isFocused) {
                state.copy(addressHintFieldInFocus = AddressHintField.City)
            } else if (state.addressHintFieldInFocus == AddressHintField.City) {
                state.copy(addressHintFieldInFocus = AddressHintField.None)
            } else {
                state
            }
            updated.updateShowCity().updateShowPostCode()
        }
    }

    fun onPostCodeHintFocusChange(isFocused: Boolean) {
        uiState.update { state ->
            val updated = if (isFocused) {
                state.copy(addressHintFieldInFocus = AddressHintField.PostCode)
            } else if (state.addressHintFieldInFocus == AddressHintField.PostCode) {
                state.copy(addressHintFieldInFocus = AddressHintField.None)
            } else {
                state
            }
            updated.updateShowCity().updateShowPostCode()
        }
    }

    fun onCityHintRowClick(index: Int) {
        // An index outside the current rows is ignored.
        val row = uiState.value.cityHintRows.getOrNull(index) ?: return
        handleHintClicked(row)
    }

    fun onPostCodeHintRowClick(index: Int) {
        val row = uiState.value.postCodeHintRows.getOrNull(index) ?: return
        handleHintClicked(row)
    }

    private fun handleHintClicked(row: AddressHintRowUi) {
        // Overwrites both city and post code from the response, with empty text for missing
        // values, whichever list the row came from. Only the city rows are cleared, but focus goes
        // to None, so neither list is shown.
        resolveHint(query = row.line1, locationId = row.locationId) { response ->
            city = response.city.orEmpty()
            postCode = response.zip.orEmpty()
            uiState.update { state ->
                val updated = state.copy(
                    cityHintRows = emptyList(),
                    addressHintFieldInFocus = AddressHintField.None,
                )
                updated.updateShowCity().updateShowPostCode().updateIsContinueEnabled()
            }
        }
    }

    fun onSaveToProfileToggled() {
        uiState.update { state ->
            state.copy(saveToProfile = !state.saveToProfile)
        }
    }

    fun onEnableLocationClick() {
        // Unlike the silent requests, this one lets the location utility show its enable prompt
        // and declined info.
        requestLocation(isToShowRequestDialog = true)
    }

    fun onLocationRowClick() {
        (uiState.value.locationAccess as? LocationAccessState.Enabled)?.let { enabled ->
            street = enabled.street
            city = enabled.city
            postCode = enabled.postCode
            uiState.update { it.updateIsContinueEnabled() }
        }
    }

    fun onContinueClick() {
        val state = uiState.value
        if (!state.isContinueEnabled) return

        // Builds a free-text query and leaves out the post code when noZipCodes is set. For
        // example, city A, street B and code C give "A, B, C", or "A, B" without zip codes.
        val hint = if (noZipCodes) {
            "$city, $street"
        } else {
            "$city, $street, $postCode"
        }

        viewModelScope.launch {
            val request = getRequestEndpoint<ResolveSearchStreetHintsRequest>().get(
                query = hint,
                locationId = null,
            )
            val result = resolve(request)
            // When either coordinate is missing, an error toast is shown and nothing is posted.
            // Coordinates are stored first because addAddressToDraft reads them back from uiState.
            result.onSuccess { response ->
                if (response.match?.latitude == null || response.match?.longitude == null) {
                    showErrorToast(message = getString(R.string.something_went_wrong_try_again))
                    return@onSuccess
                }
                safeLet(response.match?.latitude, response.match?.longitude) { lat, lng ->
                    uiState.update { it.copy(coordinates = Coordinates(lat, lng)) }
                    addAddressToDraft()
                }
            }
        }
    }

    override fun beBackToActivity() {
        super.beBackToActivity()
        // Retries location silently on return, but only while no geocoded address is shown.
        if (uiState.value.locationAccess is LocationAccessState.Disabled) {
            requestLocation(isToShowRequestDialog = false)
        }
    }

    override fun backPressed() {
        finishWithResult(ExitDataObject())
    }

    private fun requestLocation(isToShowRequestDialog: Boolean) {
        // One flag controls both the enable prompt and the declined info, so silent requests show
        // neither.
        utilsResolver.locationUtilsRequestLocation(
            showEnablePrompt = isToShowRequestDialog,
            showStandardDeclinedInfo = isToShowRequestDialog,
            resolutionRequestCode = LOCATION_SETTINGS_REQUEST_CODE,
            listener = object : LocationUtils.OnLocationListener {
                override fun onLocationReady(location: Location) {
                    uiState.update {
                        it.copy(
                            coordinates = Coordinates(location.latitude, location.longitude),
                        )
                    }
                    requestGeocoderReverse(location.latitude, location.longitude)
                }

                override fun onLocationFailed(reason: LocationUtils.FailureReason) {
                    uiState.update {
                        it.copy(locationAccess = LocationAccessState.Disabled)
                    }
                }
            }
        )
    }

    private fun requestGeocoderReverse(lat: Double, lng: Double) {
        // Each missing part becomes an empty string in the Enabled row that onLocationRowClick
        // copies from.
        resolve(
            getRequestEndpoint<GeocoderReverseRequest>().getWithHereDecoder(lat, lng),
            { response: GeocoderReverseResponse ->
                uiState.update { state ->
                    state.copy(
                        locationAccess = LocationAccessState.Enabled(
                            addressLine = response.label.orEmpty(),
                            street = response.address.orEmpty(),
                            city = response.city.orEmpty(),
                            postCode = response.zipCode.orEmpty(),
                        )
                    )
                }
            },
        )
    }

    private fun requestCityHints(query: String) {
        // Cancels the previous search before starting another. An empty query, such as a cleared
        // field or one holding only spaces, clears the rows without a request.
        cityHintsCall?.cancel()
        if (query.isEmpty()) {
            uiState.update { it.copy(cityHintRows = emptyList()).updateShowCity() }
            return
        }

        val request = getRequestEndpoint<SearchStreetHintsRequest>().get(
            query = query,
            onlyCity = true.toInt(),
            onlyZip = false.toInt(),
        )
        // Runs with showLoader and showErrorFromException off. The call is stored after resolve so
        // that the next query can cancel it, and missing hint text becomes an empty row.
        resolve(
            request,
            { response: SearchStreetHintsResponse ->
                val rows = response.hints.orEmpty().map { hint ->
                    AddressHintRowUi(
                        line1 = hint.hint.orEmpty(),
                        locationId = hint.locationId,
                    )
                }
                uiState.update { it.copy(cityHintRows = rows).updateShowCity() }
            },
            showLoader = false,
            showErrorFromException = false,
        )
        cityHintsCall = request
    }

    private fun requestPostCodeHints(query: String) {
        // Same flow as requestCityHints, with the search limited by onlyZip instead of onlyCity
        // and the results going to postCodeHintRows.
        postCodeHintsCall?.cancel()
        if (query.isEmpty()) {
            uiState.update { it.copy(postCodeHintRows = emptyList()).updateShowPostCode() }
            return
        }

        val request = getRequestEndpoint<SearchStreetHintsRequest>().get(
            query = query,
            onlyCity = false.toInt(),
            onlyZip = true.toInt(),
        )
        resolve(
            request,
            { response: SearchStreetHintsResponse ->
                val rows = response.hints.orEmpty().map { hint ->
                    AddressHintRowUi(
                        line1 = hint.hint.orEmpty(),
                        locationId = hint.locationId,
                    )
                }
                uiState.update { it.copy(postCodeHintRows = rows).updateShowPostCode() }
            },
            showLoader = false,
            showErrorFromException = false,
        )
        postCodeHintsCall = request
    }

    private fun resolveHint(
        query: String,
        locationId: String?,
        onResolved: (ResolveSearchStreetHintsResponse) -> Unit,
    ) {
        viewModelScope.launch {
            val request = getRequestEndpoint<ResolveSearchStreetHintsRequest>().get(
                query = query,
                locationId = locationId,
            )
            // Coordinates are saved only when both are present, but onResolved runs on every
            // success, so city and post code are applied even without coordinates.
            resolve(request).onSuccess { response ->
                safeLet(response.match?.latitude, response.match?.longitude) { lat, lng ->
                    uiState.update { it.copy(coordinates = Coordinates(lat, lng)) }
                }
                onResolved(response)
            }
        }
    }

    private fun addAddressToDraft() {
        viewModelScope.launch {
            // saveToProfile and coordinates come from this one snapshot, and any missing
            // coordinate is sent as 0.0. The address fields are read from the view model's current
            // values.
            val state = uiState.value
            val request = getRequestEndpoint<AddCustomerAddressRequest>().postAddCustomerAddress(
                draftId = data.draftId,
                params = AddCustomerAddressParams(
                    addressLine1 = street,
                    apartmentNumber = apartment,
                    city = city,
                    zipcode = postCode,
                    latitude = state.coordinates?.latitude ?: 0.0,
                    longitude = state.coordinates?.longitude ?: 0.0,
                    version = data.version,
                ),
            )
            resolve(request).onSuccess { response ->
                val appointment = response.appointment ?: return@onSuccess
                if (state.saveToProfile) {
                    pendingAppointmentAfterDraft = appointment
                    navigateToSaveToProfileDialog()
                } else {
                    finishWithResult(ExitDataObject(appointment = appointment))
                }
            }
        }
    }

    private fun navigateToSaveToProfileDialog() {
        // Passes canBeDismissed = false, with Yes wired to onSaveToProfileDialogConfirm and No to
        // onSaveToProfileDialogSkip.
        navigateTo(
            ConfirmDialogEntryDataObject(
                image = ConfirmDialogParams.ImageParams.CircleModalIcon(
                    icon = CircleModalIconParams(
                        content = CircleModalIconParams.Content.Icon(
                            iconId = R.drawable.control_direction_fill_on,
                        ),
                        type = CircleModalIconParams.Type.Info,
                    )
                ),
                header = getString(R.string.traveling_save_address_to_profile_title),
                paragraph = getString(R.string.traveling_save_address_to_profile_description),
                firstButton = ConfirmDialogEntryDataObject.ButtonData(
                    text = getString(R.string.yes),
                    onClick = { onSaveToProfileDialogConfirm() },
                ),
                secondButton = ConfirmDialogEntryDataObject.ButtonData(
                    text = getString(R.string.no),
                    type = ActionButtonParams.Type.Secondary(ActionButtonParams.SecondaryColor.White),
                    onClick = { onSaveToProfileDialogSkip() },
                ),
                canBeDismissed = false,
            )
        )
    }

    private fun onSaveToProfileDialogConfirm() {
        viewModelScope.launch {
            // Without a pending appointment nothing happens. Without a logged-in account the
            // address is not saved, and the screen still finishes with the appointment.
            val appointment = pendingAppointmentAfterDraft ?: return@launch
            val account = cacheResolver.loggedInAccount ?: run {
                resetAppointmentAndFinish(appointment)
                return@launch
            }
            val state = uiState.value
            // Current field values replace the account address. Coordinates fall back to the
            // account's own when none are known.
            val updatedAccount = account.copy(
                addressLine1 = street,
                apartmentNumber = apartment,
                city = city,
                zipCode = postCode,
                latitude = state.coordinates?.latitude ?: account.latitude,
                longitude = state.coordinates?.longitude ?: account.longitude,
            )
            // Only success finishes the screen. On failure the pending appointment is kept and a
            // toast shows the error message, or a generic text when that message is blank.
            UpdateAccountUtils.updateAccount(
                viewModel = this@MobileServiceNewAddressViewModel,
                cacheResolver = cacheResolver,
                analyticsResolver = analyticsResolver,
                externalToolsResolver = externalToolsResolver,
                customer = updatedAccount,
            ).onSuccess {
                resetAppointmentAndFinish(appointment)
            }.onFailure { error ->
                showErrorToast(
                    message = error.message.orEmpty().ifBlank {
                        getString(R.string.something_went_wrong_try_again)
                    },
                )
            }
        }
    }

    private fun onSaveToProfileDialogSkip() {
        val appointment = pendingAppointmentAfterDraft ?: return
        resetAppointmentAndFinish(appointment)
    }

    private fun resetAppointmentAndFinish(appointment: Appointment) {
        // Cleared before finishing so that a later dialog callback finds no appointment and does
        // nothing.
        pendingAppointmentAfterDraft = null
        finishWithResult(ExitDataObject(appointment = appointment))
    }

    /**
     * Reads the view model's street, city and postCode rather than UiState fields, and uses
     * isNotEmpty, so text of only spaces counts as filled. For example, with noZipCodes true, a
     * filled street and city and an empty post code give true.
     */
    fun UiState.updateIsContinueEnabled(): UiState {
        val cityOk = city.isNotEmpty()
        val postOk = this.noZipCodes || postCode.isNotEmpty()
        return copy(
            isContinueEnabled = street.isNotEmpty() && cityOk && postOk,
        )
    }

    /**
     * A list is visible only when its field has focus and it has rows. For example, City focus
     * with zero rows shows nothing.
     */
    internal fun UiState.updateShowCity(): UiState {
        return copy(
            showCitySuggestions = addressHintFieldInFocus == AddressHintField.City &&
                cityHintRows.isNotEmpty(),
        )
    }

    internal fun UiState.updateShowPostCode(): UiState {
        return copy(
            showPostCodeSuggestions = addressHintFieldInFocus == AddressHintField.PostCode &&
                postCodeHintRows.isNotEmpty(),
        )
    }
}
