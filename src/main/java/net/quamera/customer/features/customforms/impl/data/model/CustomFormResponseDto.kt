/*
 * The single form in this wrapper arrives under the JSON key consent.
 */
package net.quamera.customer.features.customforms.impl.data.model

import com.google.gson.annotations.SerializedName

data class CustomFormResponseDto(
    @SerializedName("consent")
    val customForm: CustomFormDto? = null,
)
