/*
 * Drives an add-on quantity picker for one subbooking of a draft appointment. The appointment sits
 * in a state flow, and everything else is derived from it: the subbooking's add-ons become an
 * id-to-quantity map, and that map becomes the item list with its increase and decrease callbacks.
 * Each callback posts the new quantity to the server, and a returned appointment replaces the
 * current one, so the totals and items are derived again. The screen finishes with Success and the
 * latest appointment, with Cancel on back or when the feature flag is off, or with Error.
 */
package net.quamera.customer.booking.mvvm.addons

import net.quamera.customer.booking.mvvm.addons.AddonsSelectionViewModel.AddonsEntryDataObject
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import net.quamera.customer.basic.logic.viewmodels.resolve
import net.quamera.customer.booking.base.resolvers.Resolvers
import net.quamera.customer.booking.base.viewmodel.BaseViewModel
import net.quamera.customer.booking.featuremanagement.FeatureFlags
import net.quamera.customer.booking.networking.request.api.addon.SetAddonRequest
import net.quamera.customer.booking.networking.request.params.addon.SetAddonParams
import net.quamera.customer.booking.networking.response.appointment.Appointment
import net.quamera.customer.booking.networking.response.appointment.Subbooking
import net.quamera.customer.lib.data.business.addons.AddOn
import net.quamera.kmp.common.logic.navigation.CommonEntryDataObject
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject

class AddonsSelectionViewModel(
    private val data: AddonsEntryDataObject,
    resolvers: Resolvers,
) : BaseViewModel<AddonsEntryDataObject>(resolvers) {

    /**
     * Lazy, so the flag is first read by the init block below.
     */
    private val isAddonsFeatureEnabled: Boolean by lazy {
        externalToolsResolver.featureFlagsGet(FeatureFlags.FEATURE_SIMPLIFIED_BOOKING_WITH_ADDONS)
    }

    private val currentAppointment = MutableStateFlow(data.appointment)

    /**
     * Every available add-on with a non-null id gets an entry, and ids missing from the subbooking
     * map to 0. For example, available ids 1 and 2 with the subbooking holding id 2 at quantity 3
     * give {1=0, 2=3}. If the subbooking is not found, every entry is 0.
     */
    private val idsWithSelectedQuantities = currentAppointment.map {
        getSubbooking(it)?.addons
    }.mapAsStateInViewModelScope(initialValue = emptyMap(),
        onNewValue = { existingAddonsList ->
            val existingAddonsMap = existingAddonsList?.associate { it.id to it.quantity }.orEmpty()

            data.availableAddons.mapNotNull { addOn ->
                addOn.id?.let { id ->
                    id to (existingAddonsMap[id] ?: 0)
                }
            }.toMap()
        })

    val serviceName =
        getSubbooking(data.appointment)?.service?.name.orEmpty()

    val addonsTotalPrice = currentAppointment.mapAsStateInViewModelScope(
        initialValue = null,
        onNewValue = { getSubbooking(it)?.addonsTotalPrice },
    )

    val addonsTotalDuration = currentAppointment.mapAsStateInViewModelScope(
        initialValue = null,
        onNewValue = { getSubbooking(it)?.addonsTotalDuration },
    )

    /**
     * Until the first mapped value arrives, the map is empty and each add-on's own quantity is
     * shown.
     */
    val addonItems = idsWithSelectedQuantities.mapAsStateInViewModelScope(
        initialValue = emptyList(),
        onNewValue = { selectedIdsMap ->
            data.availableAddons.mapNotNull { addon ->
                addon.id?.let { id ->

                    val selectedQuantity = selectedIdsMap[id] ?: addon.quantity

                    // A maxAllowedQuantity of 0 or below means increase is never disabled. With a
                    // max of 3, quantity 2 can increase and quantity 3 cannot. The callbacks
                    // capture the quantity at build time, and the list is rebuilt after each
                    // accepted change.
                    with(AddonsParamsMapper) {
                        addon.toAddonItemParams(
                            currentQuantity = selectedQuantity,
                            isDecreaseEnabled = selectedQuantity > 0,
                            isIncreaseEnabled = selectedQuantity in 0..< addon.maxAllowedQuantity ||
                                    addon.maxAllowedQuantity <= 0,
                            onQuantityDecrease = { updateAddonQuantity(id, selectedQuantity - 1) },
                            onQuantityIncrease = { updateAddonQuantity(id, selectedQuantity + 1) },
                        )
                    }
                }
            }
        },
    )

    /**
     * Runs after the property initializers above, so calling backPressed here ends the screen
     * straight away when the feature is off.
     */
    init {
        if (isAddonsFeatureEnabled.not()) {
            backPressed()
        }
    }

    override fun backPressed() {
        finishWithResult(AddonsExitDataObject.Cancel)
    }

    fun onContinueClicked() {
        finishWithResult(AddonsExitDataObject.Success(currentAppointment.value))
    }

    /**
     * Applies the same limits as the buttons: an unknown id or a negative quantity is ignored, and
     * the upper bound is only enforced when the maximum is at least 1.
     */
    private fun updateAddonQuantity(addonId: Int, newQuantity: Int) {
        val addOn = data.availableAddons.find { addOn ->
            addOn.id == addonId
        } ?: return
        val maxAllowedQuantity = addOn.maxAllowedQuantity
        if(newQuantity < 0) return
        if( maxAllowedQuantity >= 1 && newQuantity > maxAllowedQuantity) return
        // Each request sends the current draft id and version. A failed response leaves the state
        // unchanged, and only a successful response without an appointment finishes with Error.
        viewModelScope.launch {
            val setAddonRequest = getRequestEndpoint(SetAddonRequest::class.java)
            val response = resolve(
                setAddonRequest.postSetAddon(
                    draftId = currentAppointment.value.id.orEmpty(),
                    body = SetAddonParams(
                        version = currentAppointment.value.version.orEmpty(),
                        subbookingId = data.subbookingId,
                        addonId = addonId,
                        quantity = newQuantity,
                    ),
                ),
            )
            if (response.isSuccess) {
                response.getOrNull()?.appointment?.let {
                    currentAppointment.value = it
                } ?: finishWithResult(AddonsExitDataObject.Error)
            }
        }
    }

    /**
     * Returns the first subbooking whose id matches, or null when there are no subbookings or no
     * match.
     */
    private fun getSubbooking(appointment: Appointment): Subbooking? =
        appointment.subbookings?.firstOrNull { it.id == data.subbookingId }

    class AddonsEntryDataObject(
        val appointment: Appointment,
        val subbookingId: String,
        val availableAddons: List<AddOn>,
    ) : CommonEntryDataObject()

    sealed class AddonsExitDataObject : CommonExitDataObject() {

        /**
         * The appointment defaults to null, but onContinueClicked always passes the current one.
         */
        data class Success(
            val appointment: Appointment? = null,
        ) : AddonsExitDataObject()

        data object Error : AddonsExitDataObject()
        data object Cancel : AddonsExitDataObject()
    }
}
