package net.quamera.customer.lib.data.consentforms

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * A business's consent form as the customer fills and signs it.
 */
data class CustomForm(
    @SerializedName("form_fields") val formFields: List<CustomFormField>? = null,
    @SerializedName("uuid") val uuid: String? = null,
    @SerializedName("business_name") val businessName: String? = null,
    @SerializedName("business_address") val businessAddress: String? = null,
    @SerializedName("customer") val customer: Int = 0,
    @SerializedName("customer_full_name") val customerFullName: String? = null,
    @SerializedName("form") val form: Int = 0,
    @SerializedName("form_title") val formTitle: String? = null,
    @SerializedName("created") val created: String? = null,
    @SerializedName("updated") val updated: String? = null,
    @SerializedName("signed") val signed: String? = null,
    @SerializedName("signature") val signature: String? = null,
    @SerializedName("photo") val photo: String? = null,
    @SerializedName("secret") val secret: String? = null
) : Serializable
