/*
 * Gson-mapped token response, whose token stays null when the JSON omits it.
 */
package net.quamera.customer.features.intouchchat.impl.data.model

import com.google.gson.annotations.SerializedName

internal data class InTouchTokenDto(
    @SerializedName("token") val token: String? = null,
)
