/*
 * Gson-mapped response that carries the served experiment variant, which may be null.
 */
package net.quamera.customer.lib.connection.response.experiment

import com.google.gson.annotations.SerializedName
import net.quamera.customer.lib.connection.response.BaseResponse

data class ExperimentResponse(
    // Data
    @SerializedName(value = "variant") val variant: ExperimentVariant?,
) : BaseResponse()
