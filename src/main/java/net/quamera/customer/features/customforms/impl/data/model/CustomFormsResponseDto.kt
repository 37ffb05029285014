/*
 * Gson target for a page of custom forms read from the "consents" key, with the count defaulting
 * to 0 when absent.
 */
package net.quamera.customer.features.customforms.impl.data.model

import com.google.gson.annotations.SerializedName

data class CustomFormsResponseDto(
    @SerializedName("consents") val customForms: List<CustomFormDto>? = null,
    @SerializedName("count") val count: Int = 0,
)
