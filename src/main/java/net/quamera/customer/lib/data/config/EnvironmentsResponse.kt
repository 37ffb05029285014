/*
 * Response body that extends BaseResponse and carries an optional list of Environment entries from
 * the "environments" key.
 */
package net.quamera.customer.lib.data.config

import com.google.gson.annotations.SerializedName
import net.quamera.common.base.networking.response.BaseResponse

data class EnvironmentsResponse(
    @SerializedName("environments")
    val environments: List<Environment>? = null,
) : BaseResponse()
