/*
 * Adds an extension on BasicMockRequestsResolver that hands mockRequests an inline
 * ProviderFeatureChecklistRequest. Its get returns a SimpleCall holding a
 * ProviderFeatureChecklistResponse built with default arguments, whatever businessId is passed.
 */
package net.quamera.customer.booking.mvvm.mocks

import net.quamera.customer.basic.logic.mocks.resolvers.BasicMockRequestsResolver
import net.quamera.customer.basic.logic.mocks.resolvers.SimpleCall
import net.quamera.customer.booking.networking.request.api.featurechecklist.ProviderFeatureChecklistRequest
import net.quamera.customer.booking.networking.response.featurechecklist.ProviderFeatureChecklistResponse
import retrofit2.Call

object ProviderFeatureChecklistMocked {
    fun BasicMockRequestsResolver.mockProviderFeatureChecklist() {
        this.mockRequests(object : ProviderFeatureChecklistRequest {
            override fun get(businessId: Int): Call<ProviderFeatureChecklistResponse> =
                SimpleCall(
                    response = ProviderFeatureChecklistResponse()
                )
        })
    }
}
