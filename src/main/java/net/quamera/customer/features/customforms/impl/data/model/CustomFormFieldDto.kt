/*
 * Gson reads one form entry into this record: its type, label, text value and boolean value, each
 * left null when its key is absent.
 */
package net.quamera.customer.features.customforms.impl.data.model

import com.google.gson.annotations.SerializedName

data class CustomFormFieldDto(
    @SerializedName("type")
    val type: CustomFormFieldTypeDto? = null,
    @SerializedName("label")
    val label: String? = null,
    @SerializedName("value")
    val value: String? = null,
    @SerializedName("value_boolean")
    val valueBoolean: Boolean? = null
)
