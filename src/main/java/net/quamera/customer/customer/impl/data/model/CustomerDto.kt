/*
 * Holds a customer record in its JSON form for Gson: each @SerializedName ties a snake_case key,
 * such as first_name or address_line_1, to a camelCase property, so the wire names may change
 * without renaming the Kotlin fields.
 */
package net.quamera.customer.customer.impl.data.model

import com.google.gson.annotations.SerializedName

/**
 * Only id must be passed when Kotlin code builds this class. Every other property has a default:
 * text, coordinates and gender are null, and both flags are false.
 */
internal data class CustomerDto(
    @SerializedName("id") val id: Int,
    @SerializedName("email") val email: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("first_name") val firstName: String? = null,
    @SerializedName("last_name") val lastName: String? = null,
    @SerializedName("gender") val gender: GenderDto? = null,
    @SerializedName("birthday") val birthday: String? = null,
    @SerializedName("facebook_id") val facebookId: String? = null,
    @SerializedName("google_id") val googleId: String? = null,
    @SerializedName("cell_phone") val cellPhone: String? = null,
    @SerializedName("address_line_1") val addressLine1: String? = null,
    @SerializedName("city") val city: String? = null,
    @SerializedName("zipcode") val zipCode: String? = null,
    @SerializedName("apartment_number") val apartmentNumber: String? = null,
    @SerializedName("latitude") val latitude: Double? = null,
    @SerializedName("longitude") val longitude: Double? = null,
    @SerializedName("language") val language: String? = null,
    @SerializedName("photo") val photo: String? = null,
    @SerializedName("is_gdpr_first_run") val isGdprFirstRun: Boolean = false,
    @SerializedName("is_private_email") val isPrivateEmail: Boolean = false,
)
