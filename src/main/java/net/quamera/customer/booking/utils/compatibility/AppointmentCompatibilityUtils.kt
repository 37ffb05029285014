/*
 * Asks the backend whether an appointment supports a given action and turns the answer into two
 * lookup maps. The feature enum is mapped to its request parameter, the endpoint is obtained from
 * the view model and the call is resolved there. Only a successful, compatible response fills the
 * maps, and either map falls back to empty when the response lacks it.
 */
package net.quamera.customer.booking.utils.compatibility

import net.quamera.customer.basic.logic.viewmodels.BasicViewModel
import net.quamera.customer.basic.logic.viewmodels.resolve
import net.quamera.customer.booking.networking.request.api.compatibility.AppointmentCompatibilityRequest
import net.quamera.customer.booking.networking.request.params.compatibility.StreamlinedBookingFeatureRequest
import net.quamera.customer.lib.data.business.toFeatureList

object AppointmentCompatibilityUtils {

    // Fetches the provider feature checklist and the appointment feature involvement for a given appointment.
    // An incompatible appointment yields empty checklists; a failed request is passed on as a failure.
    suspend fun BasicViewModel<*, *, *, *, *, *, *, *, *, *>.getAppointmentCompatibilityChecklists(
        appointmentId: Int,
        feature: AppointmentCompatibilityFeature,
    ): Result<AppointmentCompatibilityChecklists> {
        val request = getRequestEndpoint(AppointmentCompatibilityRequest::class.java)
        val call = request.get(appointmentId, feature.toStreamlinedBookingFeatureRequest())
        val result = resolve(call)
        return result.map { dto ->
            if (!dto.isCompatible) {
                return@map AppointmentCompatibilityChecklists()
            }
            AppointmentCompatibilityChecklists(
                providerFeatureChecklist = dto.providerFeatureChecklist?.toFeatureList() ?: emptyMap(),
                featureInvolvedMap = dto.appointmentFeatures
                    ?.associate { it.featureId to it.involved }
                    ?: emptyMap(),
            )
        }
    }

    /**
     * The when is exhaustive over the enum, so a new feature value will not compile until it is
     * mapped here.
     */
    private fun AppointmentCompatibilityFeature.toStreamlinedBookingFeatureRequest(): StreamlinedBookingFeatureRequest = when (this) {
        AppointmentCompatibilityFeature.BOOK_AGAIN -> StreamlinedBookingFeatureRequest.StreamlinedBookAgain
        AppointmentCompatibilityFeature.EDIT -> StreamlinedBookingFeatureRequest.StreamlinedEdit
    }
}
