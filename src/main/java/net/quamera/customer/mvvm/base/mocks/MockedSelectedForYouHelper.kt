/*
 * Supplies fixed test data for the selected-for-you businesses request, plus a resolver extension
 * that answers that request. selectedForYouBusinesses and promotedLabels are built once, when the
 * object is first used, and every mocked call returns those same instances.
 * mockSelectedForYouRequest registers a request whose get ignores its arguments. ResponseType
 * decides which business list goes in the body and whether the status is an error one.
 */
package net.quamera.customer.mvvm.base.mocks

import net.quamera.customer.basic.logic.mocks.business.MockedServiceHelper
import net.quamera.customer.basic.logic.mocks.resolvers.SimpleCall
import net.quamera.customer.lib.connection.request.cust.SelectedForYouBusinessesRequest
import net.quamera.customer.lib.connection.response.cust.SelectedForYouBusinessesResponse
import net.quamera.customer.lib.connection.utils.HttpStatusUtils
import net.quamera.customer.lib.data.Location
import net.quamera.customer.lib.data.PromotedLabels
import net.quamera.customer.lib.data.SelectedForYouBusiness
import net.quamera.customer.lib.data.business.BusinessImage
import net.quamera.customer.lib.data.business.BusinessImages
import net.quamera.customer.lib.data.cust.Gender
import net.quamera.customer.mvvm.base.mocks.resolvers.MockRequestsResolver

object MockedSelectedForYouHelper {
    const val BUSINESSES_AMOUNT = 4
    const val SERVICES_AMOUNT = 3
    const val LOCATION_LONGITUDE = 20.9933
    const val LOCATION_LATITUDE = 52.2297
    /**
     * Latitude comes first, giving "52.2297,20.9933".
     */
    const val LOCATION_STRING = "$LOCATION_LATITUDE,$LOCATION_LONGITUDE"
    /**
     * Matches the ids given below: with BUSINESSES_AMOUNT at 4, the indices 0 to 3 become the ids.
     */
    const val BUSINESS_IDS_AS_STRING = "0,1,2,3"

    enum class ResponseType {
        SUCCESS,
        ERROR,
        EMPTY_LIST,
        NULL_LIST,
    }


    /**
     * Each element is an anonymous subclass whose id is its list index, so the ids run from 0 to
     * BUSINESSES_AMOUNT - 1 and the names from "Sample Studio n0" to "Sample Studio n3". Each
     * element holds SERVICES_AMOUNT copies of the same plain service.
     */
    val selectedForYouBusinesses = List(BUSINESSES_AMOUNT) { index ->
        object : SelectedForYouBusiness(
            treatmentServices = List(SERVICES_AMOUNT) {
                // Variants and add-ons are cleared and comboType is null, so every mocked service
                // is a plain one.
                MockedServiceHelper.mockService.copy(
                    variants = null,
                    addonsAvailable = false,
                    comboType = null,
                )
            }
        ) {
            override val id: Int = index

            override val name: String = "Sample Studio n$index"

            override val location: Location =
                Location(address = "Sample Avenue 12, U3, 00-000, Sample City, Central Sample Avenue 12, U3, 00-000...")

            override val businessImages: BusinessImages =
                BusinessImages(cover = listOf(BusinessImage(image = "cover")))
        }
    }

    val promotedLabels = PromotedLabels("Promoted test")

    fun MockRequestsResolver.mockSelectedForYouRequest(
        responseType: ResponseType = ResponseType.SUCCESS,
    ) {
        // responseType is captured when the mock is registered, so every later get call returns
        // the same kind of response, whatever gender, categories, location or trigger source it
        // receives.
        mockRequests(
            object : SelectedForYouBusinessesRequest {
                override fun get(
                    gender: Gender?,
                    categoryIds: String?,
                    locationGeo: String?,
                    triggerSource: String): SimpleCall<SelectedForYouBusinessesResponse> =
                    SimpleCall(
                        SelectedForYouBusinessesResponse(
                            businesses = when (responseType) {
                                ResponseType.SUCCESS -> selectedForYouBusinesses
                                // ERROR keeps the full list in the body, and only the status
                                // passed below marks the call as failed.
                                ResponseType.ERROR -> selectedForYouBusinesses
                                ResponseType.EMPTY_LIST -> emptyList()
                                // NULL_LIST sends no list at all, unlike EMPTY_LIST, which sends
                                // an empty one.
                                ResponseType.NULL_LIST -> null
                            },
                            promotedLabels = promotedLabels,
                        ),
                        HttpStatusUtils.getStatus(responseType == ResponseType.ERROR),
                    )

            },
        )
    }
}
