/*
 * One field of a consent form: its kind, label and the text or checkbox answer.
 */
package net.quamera.customer.lib.data.consentforms

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class CustomFormField(
    @SerializedName("type") val type: CustomFormFieldType? = null,
    @SerializedName("label") val label: String? = null,
    @SerializedName("value") val value: String? = null,
    @SerializedName("value_boolean") val valueBoolean: Boolean? = null
) : Serializable
