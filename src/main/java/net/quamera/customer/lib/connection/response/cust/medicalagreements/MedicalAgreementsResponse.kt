/*
 * Gson reads the medical agreements reply into this BaseResponse subtype.
 */
package net.quamera.customer.lib.connection.response.cust.medicalagreements

import com.google.gson.annotations.SerializedName

import net.quamera.common.base.networking.response.BaseResponse
import net.quamera.customer.lib.data.cust.Agreement

/**
 * An absent "agreements" key leaves the list null rather than empty.
 */
data class MedicalAgreementsResponse(
    @SerializedName("agreements")
    val agreements: List<Agreement>? = null
) : BaseResponse()
