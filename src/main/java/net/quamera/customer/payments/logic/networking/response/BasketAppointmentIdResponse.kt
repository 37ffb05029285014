/*
 * Gson-mapped reply carrying a basket's appointment id, which is null if the field is missing.
 */
package net.quamera.customer.payments.logic.networking.response

import com.google.gson.annotations.SerializedName
import net.quamera.common.base.networking.response.BaseResponse

class BasketAppointmentIdResponse(
    @SerializedName("appointment_id")
    val appointmentId: Int? = null,
) : BaseResponse()
