/*
 * Holds fixed mock data for the addons selection flow: constants, AddOn lists, an appointment
 * graph and a request mock. The builders chain through default arguments: getEntryDataObject uses
 * getAppointment and getAvailableAddons, getAppointment uses getSubbooking, and getSubbooking uses
 * getService. So one call yields a consistent graph in which the subbooking id equals
 * SUBBOOKING_ID. Callers override single arguments to vary one case. mockSetAddonRequest registers
 * a SetAddonRequest on a BasicMockRequestsResolver that returns a chosen appointment and status
 * code.
 */
package net.quamera.customer.booking.mvvm.mocks.addons

import net.quamera.customer.basic.logic.mocks.resolvers.BasicMockRequestsResolver
import net.quamera.customer.basic.logic.mocks.resolvers.SimpleCall
import net.quamera.customer.booking.mvvm.addons.AddonsParamsMapper
import net.quamera.customer.booking.mvvm.addons.AddonsSelectionViewModel
import net.quamera.customer.booking.networking.request.api.addon.SetAddonRequest
import net.quamera.customer.booking.networking.request.params.addon.SetAddonParams
import net.quamera.customer.booking.networking.response.addon.Addon
import net.quamera.customer.booking.networking.response.appointment.Appointment
import net.quamera.customer.booking.networking.response.appointment.AppointmentResponse
import net.quamera.customer.booking.networking.response.appointment.Subbooking
import net.quamera.customer.booking.networking.response.service.Service
import net.quamera.customer.lib.data.business.addons.AddOn

internal object AddonsMocked {
    /**
     * Ids and display strings are shared by the builders below, so checks can compare against the
     * same values.
     */
    internal const val ADDON_1_ID = 1
    internal const val ADDON_2_ID = 2
    internal const val SUBBOOKING_ID = "subbooking_456"
    internal const val DRAFT_ID = "draft_123"
    internal const val VERSION = "version_1"

    internal const val ADDON_1_NAME = "Extra Massage"
    internal const val ADDON_2_NAME = "Aromatherapy"
    internal const val ADDON_1_PRICE = "\$15.00"
    internal const val ADDON_2_PRICE = "\$10.00"
    internal const val ADDON_1_DURATION = "15 min"
    internal const val ADDON_2_DURATION = "10 min"
    internal const val SERVICE_NAME = "Deep Tissue Massage"
    /**
     * These totals are literals, not derived, and match the sums of addons 1 and 2: 15 + 10
     * dollars and 15 + 10 min.
     */
    internal const val ADDONS_TOTAL_PRICE = "\$25.00"
    internal const val ADDONS_TOTAL_DURATION = "25 min"
    internal const val ADDON_1_MAX_QUANTITY = 3
    internal const val ADDON_2_MAX_QUANTITY = 5

    /**
     * These cover quantity edge cases: quantity 0 with max 10, quantity equal to max (5), and max
     * 0 below quantity 1. Duration and description are also null in one entry.
     */
    val mockAddons = listOf(
        AddOn(
            id = 1,
            name = "Dear Barber Mattifier Hair",
            quantity = 0,
            maxAllowedQuantity = 10,
            durationFormatted = "+ 10min",
            servicePrice = "$5.00",
            priceDescription = "Dear Barber Mattifier Hair Paste Dear Barber Mattifier Hair PasteDear Barber Mattifier Hair Paste",
            photo = null
        ), AddOn(
            id = 2,
            name = "Premium Hair Treatment",
            quantity = 5,
            maxAllowedQuantity = 5,
            durationFormatted = null,
            servicePrice = "$12.00",
            priceDescription = null,
            photo = null
        ), AddOn(
            id = 3,
            name = "Quick Service Addon",
            quantity = 1,
            maxAllowedQuantity = 0,
            durationFormatted = "+ 5min",
            servicePrice = "$3.00",
            priceDescription = "Short description",
            photo = null
        )
    )

    /**
     * currentQuantity comes from the index, not from the AddOn's own quantity, so the three
     * entries get 0, 1 and 2. Decrease is on for indexes 1 and 2, and increase is on for 0 and 1.
     * For example, the first entry shows 0 with only increase enabled, and the third shows 2 with
     * only decrease enabled. Any entry the mapper returns null for is dropped, and both callbacks
     * do nothing.
     */
    val addonsParams = mockAddons.mapIndexedNotNull { index, addon ->
        with(AddonsParamsMapper) { addon.toAddonItemParams(
            currentQuantity = index,
            isDecreaseEnabled = index > 0,
            isIncreaseEnabled = index < 2,
            onQuantityDecrease = {},
            onQuantityIncrease = {}
        ) }
    }

    /**
     * With every default, getEntryDataObject() gives a draft whose single subbooking id matches
     * subbookingId.
     */
    internal fun getEntryDataObject(
        appointment: Appointment = getAppointment(),
        subbookingId: String = SUBBOOKING_ID,
        availableAddons: List<AddOn> = getAvailableAddons()
    ) = AddonsSelectionViewModel.AddonsEntryDataObject(
        appointment = appointment,
        subbookingId = subbookingId,
        availableAddons = availableAddons
    )

    internal fun getAppointment(
        id: String = DRAFT_ID,
        version: String = VERSION,
        subbookings: List<Subbooking>? = listOf(getSubbooking())
    ) = Appointment(
        id = id,
        version = version,
        subbookings = subbookings
    )

    /**
     * addons and both totals default to null, so by default the subbooking carries no chosen
     * addons and no totals.
     */
    internal fun getSubbooking(
        id: String = SUBBOOKING_ID,
        service: Service? = getService(),
        addons: List<Addon>? = null,
        addonsTotalPrice: String? = null,
        addonsTotalDuration: String? = null
    ) = Subbooking(
        id = id,
        service = service,
        addons = addons,
        addonsTotalPrice = addonsTotalPrice,
        addonsTotalDuration = addonsTotalDuration
    )

    internal fun getService(name: String? = SERVICE_NAME) = Service(
        name = name
    )

    /**
     * The second AddOn leaves quantity, description and photo to the AddOn constructor defaults.
     */
    internal fun getAvailableAddons(): List<AddOn> = listOf(
        getAddon(),
        AddOn(
            id = ADDON_2_ID,
            name = ADDON_2_NAME,
            maxAllowedQuantity = ADDON_2_MAX_QUANTITY,
            durationFormatted = ADDON_2_DURATION,
            servicePrice = ADDON_2_PRICE
        )
    )

    /**
     * Only the quantity cap can be varied; id, name, price and duration always equal the ADDON_1
     * constants.
     */
    internal fun getAddon(maxAllowedQuantity: Int = ADDON_1_MAX_QUANTITY) = AddOn(
        id = ADDON_1_ID,
        name = ADDON_1_NAME,
        maxAllowedQuantity = maxAllowedQuantity,
        durationFormatted = ADDON_1_DURATION,
        servicePrice = ADDON_1_PRICE
    )

    /**
     * Builds the appointment-side Addon, a separate type from AddOn, with id passed by position
     * and quantity by name.
     */
    internal fun getAppointmentAddon(
        id: Int,
        quantity: Int
    ) = Addon(
        id,
        quantity = quantity
    )

    /**
     * Every postSetAddon call ignores draftId and body and answers with the given appointment and
     * responseCode. Passing a non-200 code or a null appointment therefore drives the error or
     * empty paths.
     */
    internal fun BasicMockRequestsResolver.mockSetAddonRequest(
        appointment: Appointment? = getAppointment(),
        responseCode: Int = 200
    ) {
        mockRequests(object : SetAddonRequest {
            override fun postSetAddon(
                draftId: String,
                body: SetAddonParams
            ) = SimpleCall(
                response = AppointmentResponse(
                    appointment = appointment
                ),
                responseCode = responseCode,
            )
        })
    }
}
