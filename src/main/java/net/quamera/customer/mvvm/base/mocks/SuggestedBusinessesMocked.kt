/*
 * Builds a fixed list of suggested businesses and registers a fake SelectedForYouBusinessesRequest
 * that serves it. selectedForYouBusinesses is computed once, when the object is first used.
 * mockSuggestedBusinessesRequest then uses the ResponseType to decide whether get() returns that
 * list, an empty list or null, and whether the status code marks an error. The get() arguments are
 * ignored, so every call gives the same answer.
 */
package net.quamera.customer.mvvm.base.mocks

import net.quamera.customer.lib.connection.request.cust.SelectedForYouBusinessesRequest
import net.quamera.customer.lib.connection.response.cust.SelectedForYouBusinessesResponse
import net.quamera.customer.lib.connection.utils.HttpStatusUtils
import net.quamera.customer.lib.data.Location
import net.quamera.customer.lib.data.SelectedForYouBusiness
import net.quamera.customer.lib.data.business.BusinessImage
import net.quamera.customer.lib.data.business.BusinessImages
import net.quamera.customer.lib.data.cust.Gender
import net.quamera.customer.basic.logic.mocks.business.MockedServiceHelper
import net.quamera.customer.basic.logic.mocks.resolvers.SimpleCall
import net.quamera.customer.mvvm.base.mocks.resolvers.MockRequestsResolver

object SuggestedBusinessesMocked {

    const val BUSINESSES_AMOUNT = 4
    const val SERVICES_AMOUNT = 3
    const val LOCATION_LATITUDE = 52.2297
    const val LOCATION_LONGITUDE = 20.9933

    /**
     * These are string forms of the values above: the coordinates joined by a comma, and the ids 0
     * through BUSINESSES_AMOUNT - 1 joined by commas. They are not derived from those constants,
     * so changing one means updating the other by hand.
     */
    const val LOCATION_STRING = "52.2297,20.9933"
    const val BUSINESS_IDS_AS_STRING = "0,1,2,3"

    /**
     * Yields BUSINESSES_AMOUNT (4) businesses with ids 0..3, each holding SERVICES_AMOUNT (3)
     * copies of the same mock service.
     */
    val selectedForYouBusinesses: List<SelectedForYouBusiness> =
        (0 until BUSINESSES_AMOUNT).map { id ->
            object : SelectedForYouBusiness(
                treatmentServices = (0 until SERVICES_AMOUNT).map {
                    // copy of the mock service with the 4th, 10th and 11th properties replaced
                    MockedServiceHelper.mockService.let { service ->
                        service.copy(
                            service.component1(),
                            service.component2(),
                            service.component3(),
                            null,
                            service.component5(),
                            service.component6(),
                            service.component7(),
                            service.component8(),
                            service.component9(),
                            null,
                            false,
                        )
                    }
                }
            ) {

                // This is the outer lambda's id, so the names run from "Studio Example n0" to
                // "Studio Example n3".
                override val id: Int = id
                override val name: String = "Studio Example n$id"
                override val location: Location = Location(
                    address = "Example Street 10, U1, 00-000, Example City, Example District Example Street 10, U1, 00-000..."
                )
                override val businessImages = BusinessImages(
                    list = listOf(BusinessImage(path = "cover"))
                )
            }
        }

    enum class ResponseType {
        SUCCESS,
        ERROR,
        EMPTY_LIST,
        NULL_LIST
    }

    fun MockRequestsResolver.mockSuggestedBusinessesRequest(
        responseType: ResponseType = ResponseType.SUCCESS
    ) {
        mockRequests(object : SelectedForYouBusinessesRequest {
            override fun get(
                gender: Gender,
                categoryIds: String,
                locationGeo: String?,
                triggerSource: String?,
                reviewId: Int?
            ): SimpleCall<SelectedForYouBusinessesResponse> {
                val businesses = when (responseType) {
                    // ERROR still carries the full list; only the status code differs from
                    // SUCCESS.
                    ResponseType.SUCCESS, ResponseType.ERROR -> selectedForYouBusinesses
                    ResponseType.EMPTY_LIST -> listOf()
                    ResponseType.NULL_LIST -> null
                }

                // The status depends only on whether the type is ERROR, so EMPTY_LIST and
                // NULL_LIST get the same code as SUCCESS.
                return SimpleCall(
                    response = SelectedForYouBusinessesResponse(businesses),
                    responseCode = HttpStatusUtils.getStatus(
                        responseType == ResponseType.ERROR
                    )
                )
            }
        })
    }
}
