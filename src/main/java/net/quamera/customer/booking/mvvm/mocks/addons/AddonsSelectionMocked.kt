/*
 * Builds fixture data around AddonsSelectionViewModel.AddonsEntryDataObject: named constants,
 * ready AddOn lists and params, and factories whose defaults chain together. With no arguments,
 * getEntryDataObject yields an appointment with DRAFT_ID and VERSION whose single subbooking has
 * SUBBOOKING_ID, which matches the default subbookingId, plus the two add-ons from
 * getAvailableAddons. mockSetAddonRequest hands mockRequests a SetAddonRequest with a fixed
 * answer.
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
import net.quamera.customer.booking.views.addons.AddonItemParams
import net.quamera.customer.lib.data.business.addons.AddOn

object AddonsSelectionMocked {

    const val DRAFT_ID = "draft_123"
    const val VERSION = "version_1"
    const val SUBBOOKING_ID = "subbooking_456"

    const val SERVICE_NAME = "Deep Tissue Massage"
    const val ADDON_1_ID = 1
    const val ADDON_1_NAME = "Extra Massage"
    const val ADDON_1_PRICE = "$15.00"
    const val ADDON_1_DURATION = "15 min"

    const val ADDON_2_ID = 2
    const val ADDON_2_NAME = "Aromatherapy"
    const val ADDON_2_PRICE = "$10.00"
    const val ADDON_2_DURATION = "10 min"

    /**
     * These are the sums of the two add-ons: $15.00 + $10.00 and 15 min + 10 min.
     */
    const val ADDONS_TOTAL_PRICE = "$25.00"
    const val ADDONS_TOTAL_DURATION = "25 min"

    /**
     * ADDON_1_MAX_QUANTITY is the default for getAddon. ADDON_2_MAX_QUANTITY equals the literal 5
     * used in getAvailableAddons but is not referenced there.
     */
    const val ADDON_1_MAX_QUANTITY = 3

    const val ADDON_2_MAX_QUANTITY = 5

    /**
     * Three add-ons cover the quantity cases: 0 of a max of 10, 5 of a max of 5 with no duration
     * or description, and 1 with a max of 0.
     */
    val mockAddons: List<AddOn> = listOf(
        AddOn(
            id = 1,
            name = "Dear Barber Mattifier Hair",
            quantity = 0,
            maxAllowedQuantity = 10,
            durationFormatted = "+ 10min",
            servicePrice = "$5.00",
            priceDescription = "Dear Barber Mattifier Hair Paste Dear Barber Mattifier Hair PasteDear Barber Mattifier Hair Paste",
            photo = null
        ),
        AddOn(
            id = 2,
            name = "Premium Hair Treatment",
            quantity = 5,
            maxAllowedQuantity = 5,
            durationFormatted = null,
            servicePrice = "$12.00",
            priceDescription = null,
            photo = null
        ),
        AddOn(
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
     * Quantity comes from the list index, not from AddOn.quantity, so the rows show 0, 1 and 2.
     * Decrease is on from index 1 and increase only below index 2, so the third row shows 2 with
     * increase off. All three add-ons have ids, so mapIndexedNotNull drops none.
     */
    val addonsParams: List<AddonItemParams> = mockAddons.mapIndexedNotNull { index, addOn ->
        with(AddonsParamsMapper) {
            addOn.toAddonItemParams(
                currentQuantity = index,
                isDecreaseEnabled = index > 0,
                isIncreaseEnabled = index < 2,
                onQuantityDecrease = {},
                onQuantityIncrease = {}
            )
        }
    }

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
     * Add-on 1 comes from getAddon with its default max of 3, and add-on 2 is built inline with a
     * max of 5.
     */
    internal fun getAvailableAddons() = listOf(
        getAddon(),
        AddOn(
            id = ADDON_2_ID,
            name = ADDON_2_NAME,
            maxAllowedQuantity = 5,
            durationFormatted = ADDON_2_DURATION,
            servicePrice = ADDON_2_PRICE
        )
    )

    /**
     * Only the max quantity can be overridden; every other field uses the ADDON_1 constants.
     */
    internal fun getAddon(
        maxAllowedQuantity: Int = ADDON_1_MAX_QUANTITY,
    ) = AddOn(
        id = ADDON_1_ID,
        name = ADDON_1_NAME,
        maxAllowedQuantity = maxAllowedQuantity,
        durationFormatted = ADDON_1_DURATION,
        servicePrice = ADDON_1_PRICE
    )

    /**
     * Builds Addon from the response package, a different type from AddOn, holding only an id and
     * a quantity.
     */
    internal fun getAppointmentAddon(id: Int, quantity: Int) = Addon(
        id = id,
        quantity = quantity
    )

    /**
     * Both draftId and body are ignored. Every postSetAddon call returns a SimpleCall carrying an
     * AppointmentResponse with the given appointment, which may be null, and responseCode, which
     * is 200 unless overridden.
     */
    internal fun BasicMockRequestsResolver.mockSetAddonRequest(
        appointment: Appointment? = getAppointment(),
        responseCode: Int = 200
    ) {
        mockRequests(object : SetAddonRequest {
            override fun postSetAddon(
                draftId: String,
                body: SetAddonParams
            ): SimpleCall<AppointmentResponse> = SimpleCall(
                response = AppointmentResponse(appointment = appointment),
                responseCode = responseCode
            )
        })
    }
}
