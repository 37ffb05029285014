/*
 * Builds standalone tip configuration responses from fixed business, staffer and appointment text.
 * It also registers a StandaloneTipConfigRequest stub that serves a prepared response. A caller
 * first builds a response with getStandaloneTipConfigResponse, optionally passing rates, bounds
 * and image URLs. The caller then hands that response to mockStandaloneTipConfigRequest, whose
 * stub returns the same object for every call.
 */
package net.quamera.customer.payments.logic.mocks

import net.quamera.customer.basic.logic.mocks.resolvers.BasicMockRequestsResolver
import net.quamera.customer.basic.logic.mocks.resolvers.SimpleCall
import net.quamera.customer.lib.connection.utils.HttpStatusUtils
import net.quamera.customer.payments.logic.networking.data.standalonetip.StandaloneTipAppointment
import net.quamera.customer.payments.logic.networking.data.standalonetip.StandaloneTipBusiness
import net.quamera.customer.payments.logic.networking.data.standalonetip.StandaloneTipConfigBounds
import net.quamera.customer.payments.logic.networking.data.standalonetip.StandaloneTipRate
import net.quamera.customer.payments.logic.networking.data.standalonetip.StandaloneTipStaffer
import net.quamera.customer.payments.logic.networking.request.StandaloneTipConfigRequest
import net.quamera.customer.payments.logic.networking.response.StandaloneTipConfigResponse

object MockedStandaloneTipHelper {

    /**
     * The builder below never reads these two constants. They reach a response only when a caller
     * passes them as businessAvatarUrl or stafferPhotoUrl.
     */
    const val STAFFER_PHOTO_URL = "https://example.com/staffer-photo.png"
    const val BUSINESS_AVATAR_URL = "https://example.com/business-avatar.png"

    const val STAFFER_NAME = "Jane Doe"
    const val SERVICE_NAME = "Classic haircut with scissors and premium detailed fade"
    const val BUSINESS_NAME = "Łaka Beauty Bar"
    const val APPOINTMENT_DATE = "2026-03-03T18:00:00Z"

    /**
     * Every argument defaults to null, so a call with no arguments yields a response with no tip
     * rates, no tip bounds and no images. The business name, staffer name, service name and
     * appointment date always come from the constants above.
     */
    internal fun getStandaloneTipConfigResponse(
        tipRates: List<StandaloneTipRate>? = null,
        tipConfig: StandaloneTipConfigBounds? = null,
        businessAvatarUrl: String? = null,
        stafferPhotoUrl: String? = null,
    ) = StandaloneTipConfigResponse(
        business = StandaloneTipBusiness(
            name = BUSINESS_NAME,
            avatarUrl = businessAvatarUrl,
        ),
        staffer = StandaloneTipStaffer(
            name = STAFFER_NAME,
            photo = stafferPhotoUrl,
        ),
        appointment = StandaloneTipAppointment(
            serviceName = SERVICE_NAME,
            appointmentDate = APPOINTMENT_DATE,
        ),
        tipRates = tipRates,
        tipConfig = tipConfig,
    )

    /**
     * getConfig ignores appointmentId and stafferId and returns the captured response with an HTTP
     * status from HttpStatusUtils.getStatus(withConfigError). The response object is still
     * attached when withConfigError is true. apply returns the resolver for chaining.
     */
    internal fun BasicMockRequestsResolver.mockStandaloneTipConfigRequest(
        response: StandaloneTipConfigResponse,
        withConfigError: Boolean = false,
    ): BasicMockRequestsResolver = apply {
        mockRequests(object : StandaloneTipConfigRequest {
            override fun getConfig(
                appointmentId: Int,
                stafferId: Int,
            ): SimpleCall<StandaloneTipConfigResponse> = SimpleCall(
                response,
                HttpStatusUtils.getStatus(isError = withConfigError),
            )
        })
    }
}
