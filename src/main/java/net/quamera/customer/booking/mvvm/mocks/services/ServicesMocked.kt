/*
 * Holds fixtures for the services screen: shared ids and constants, builders for Appointment and
 * ServicesViewModel.EntryDataObject, and ServiceCategory lists for empty, ungrouped, grouped and
 * multi-group layouts. It also provides an extension that gives a BasicMockRequestsResolver a fake
 * AddServiceRequest. Every service in the lists is a copy of MockedServiceHelper's simple single
 * service with only serviceId, and sometimes name, changed. Service ids do not repeat across
 * fixtures: 1–2, 3–4, 5–8, 11–13 and 20–24. The builders' defaults use the same DRAFT_ID and
 * VERSION_ID, so default fixtures describe one draft.
 */
package net.quamera.customer.booking.mvvm.mocks.services

import java.net.HttpURLConnection
import net.quamera.customer.basic.logic.mocks.business.MockedServiceHelper
import net.quamera.customer.basic.logic.mocks.resolvers.BasicMockRequestsResolver
import net.quamera.customer.basic.logic.mocks.resolvers.SimpleCall
import net.quamera.customer.basic.logic.utils.analytics.AnalyticsConstants
import net.quamera.customer.booking.mvvm.services.ServicesViewModel
import net.quamera.customer.booking.networking.request.api.service.AddServiceRequest
import net.quamera.customer.booking.networking.request.params.service.AddServiceParams
import net.quamera.customer.booking.networking.response.appointment.Appointment
import net.quamera.customer.booking.networking.response.appointment.AppointmentResponse
import net.quamera.customer.lib.data.Service
import net.quamera.customer.lib.data.ServiceCategory
import net.quamera.customer.lib.data.cust.Variant

object ServicesMocked {
    const val BUSINESS_ID = 456
    const val DRAFT_ID = "draft_123"
    const val VERSION_ID = "version_1"
    /**
     * Declared as plain val because const val only accepts primitives and String.
     */
    val BOOKING_SOURCE = AnalyticsConstants.BookingSource.Undefined

    const val CATEGORY_ID = 1
    const val CATEGORY_NAME = "Hair Services"

    /**
     * Passed as showFirst to a category of five services, so three of its five are in the first
     * group.
     */
    const val SHOW_FIRST_COUNT = 3

    const val SERVICE_VARIANT_ID = 789

    /**
     * The defaults match getEntryDataObject's draftId and versionId, so the default appointment
     * belongs to the default entry data.
     */
    fun getAppointment(id: String = DRAFT_ID, version: String = VERSION_ID): Appointment {
        return Appointment(
            id = id,
            version = version
        )
    }

    /**
     * Arguments are passed by position, so their order must follow the EntryDataObject
     * constructor. filterServices defaults to null.
     */
    fun getEntryDataObject(
        draftId: String = DRAFT_ID,
        versionId: String = VERSION_ID,
        businessId: Int = BUSINESS_ID,
        bookingSource: AnalyticsConstants.BookingSource = BOOKING_SOURCE,
        filterServices: ServicesViewModel.EntryDataObject.FilterServices? = null
    ) =
        ServicesViewModel.EntryDataObject(draftId, versionId, businessId, bookingSource, filterServices)

    val simpleServiceSingleService: Service
        get() = MockedServiceHelper.mockServiceSimpleSingleService

    /**
     * Identical to simpleServiceSingleService except for the added description.
     */
    val simpleServiceSingleServiceWithDescription: Service
        get() = MockedServiceHelper.mockServiceSimpleSingleService
            .copy(description = MockedServiceHelper.SERVICE_DESCRIPTION)

    val variantWithNotConstantDiscount: Variant
        get() = MockedServiceHelper.variantWithNotConstantDiscount

    fun getEmptyServiceCategories(): List<ServiceCategory> = emptyList()

    /**
     * A single category with null id and null name, holding services 1 and 2.
     */
    val ungroupedServiceCategories: List<ServiceCategory>
        get() = listOf(
            ServiceCategory(
                id = null,
                name = null,
                services = listOf(
                    simpleServiceSingleService.copy(
                        serviceId = 1,
                    ),
                    simpleServiceSingleService.copy(
                        serviceId = 2,
                    )
                )
            )
        )

    /**
     * Sets showFirst = 0 explicitly, whereas getGroupedExpandedServiceCategories leaves showFirst
     * at the constructor default. Holds services 3 and 4.
     */
    fun getGroupedCollapsedServiceCategories(
        id: Int = CATEGORY_ID,
        name: String = CATEGORY_NAME
    ): List<ServiceCategory> = listOf(
        ServiceCategory(
            id = id,
            name = name,
            showFirst = 0,
            services = listOf(
                simpleServiceSingleService.copy(
                    serviceId = 3,
                ),
                simpleServiceSingleService.copy(
                    serviceId = 4,
                )
            )
        ),
    )

    /**
     * Four services, ids 5 to 8, with showFirst left at its default.
     */
    fun getGroupedExpandedServiceCategories(
        id: Int = CATEGORY_ID,
        name: String = CATEGORY_NAME
    ): List<ServiceCategory> = listOf(
        ServiceCategory(
            id = id,
            name = name,
            services = listOf(
                simpleServiceSingleService.copy(
                    serviceId = 5,
                ),
                simpleServiceSingleService.copy(
                    serviceId = 6,
                ),
                simpleServiceSingleService.copy(
                    serviceId = 7,
                ),
                simpleServiceSingleService.copy(
                    serviceId = 8,
                )
            )
        ),
    )

    /**
     * (0 until 5) yields indices 0 through 4, so the service ids are 20 to 24. Only the first
     * SHOW_FIRST_COUNT, which is three, fall within showFirst.
     */
    fun getGroupedExpandedServiceCategoriesWithShowFirst(
        id: Int = CATEGORY_ID,
        name: String = CATEGORY_NAME
    ): List<ServiceCategory> = listOf(
        ServiceCategory(
            id = id,
            name = name,
            showFirst = SHOW_FIRST_COUNT,
            services = (0 until 5).map { index ->
                simpleServiceSingleService.copy(
                    serviceId = 20 + index
                )
            }
        ),
    )

    /**
     * Two categories with ids 1 and 2, both with showFirst = 0. They hold two services and one
     * service, and only these services get distinct names.
     */
    fun getServiceCategoriesWithMultipleGroups(): List<ServiceCategory> =
        listOf(
            ServiceCategory(
                id = 1,
                name = "Hair Services",
                showFirst = 0,
                services = listOf(
                    simpleServiceSingleService.copy(serviceId = 11, name = "Haircut"),
                    simpleServiceSingleService.copy(serviceId = 12, name = "Hair Color")
                )
            ),
            ServiceCategory(
                id = 2,
                name = "Nail Services",
                showFirst = 0,
                services = listOf(
                    simpleServiceSingleService.copy(serviceId = 13, name = "Manicure")
                )
            )
        )

    /**
     * Returns Unit, unlike mockServiceQuestionsRequest, so it cannot be chained. responseCode
     * defaults to HTTP_OK, which is 200.
     */
    fun BasicMockRequestsResolver.mockAddServiceRequest(
        appointment: Appointment = getAppointment(),
        responseCode: Int = HttpURLConnection.HTTP_OK
    ) {
        this.mockRequests(
            object : AddServiceRequest {
                // draftId and params are ignored, and the same appointment is returned for every
                // call.
                override fun postAddService(
                    draftId: String,
                    params: AddServiceParams
                ): SimpleCall<AppointmentResponse> {
                    return SimpleCall(
                        response = AppointmentResponse(
                            appointment = appointment
                        ),
                        responseCode = responseCode
                    )
                }
            }
        )

    }
}
