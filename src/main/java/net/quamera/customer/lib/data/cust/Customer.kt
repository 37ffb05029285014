/*
 * Holds a customer profile as a serializable data class, with each field mapped by Gson to the
 * JSON key in its annotation. Callers read derived values from it: a display name built from the
 * stored name or from the first and last names, a parsed birthday, and whether enough address data
 * is present. getCopy gives Java callers a static way to copy an instance.
 */
package net.quamera.customer.lib.data.cust

import com.google.gson.annotations.SerializedName
import net.quamera.common.base.utils.DateFormatUtils
import java.io.Serializable
import java.util.Date

data class Customer @JvmOverloads constructor(
    @SerializedName("id")
    var id: Int? = null,
    @SerializedName("email")
    var email: String? = null,
    @SerializedName("password")
    var password: String? = null,
    @SerializedName("first_name")
    var firstName: String? = null,
    @SerializedName("last_name")
    var lastName: String? = null,
    @SerializedName("name")
    private val name: String? = null,
    @SerializedName("facebook_id")
    var facebookId: String? = null,
    @SerializedName("google_id")
    var googleId: String? = null,
    @SerializedName("cell_phone")
    var cellPhone: String? = null,
    @SerializedName("gender")
    var gender: Gender? = null,
    @SerializedName("photo")
    val photo: String? = null,
    @SerializedName("zipcode")
    var zipCode: String? = null,
    @SerializedName("sms_code")
    var smsCode: String? = null,
    @SerializedName("birthday")
    var birthday: String? = null,
    @SerializedName("longitude")
    var longitude: Double? = null,
    @SerializedName("latitude")
    var latitude: Double? = null,
    @SerializedName("address_line_1")
    var addressLine1: String? = null,
    @SerializedName("apartment_number")
    var apartmentNumber: String? = null,
    @SerializedName("city")
    var city: String? = null,
    @SerializedName("is_gdpr_first_run")
    val isGDPRFirstRun: Boolean = false,
    @SerializedName("user_agreements")
    val agreements: List<Agreement>? = null,
    @SerializedName("language")
    val language: String? = null,
    @SerializedName("invited_by_business_id")
    var invitedByBusinessId: Int? = null,
    @SerializedName("is_private_email")
    val isPrivateEmail: Boolean = false,
    @SerializedName("creation_token")
    val creationToken: String? = null,
    @SerializedName("payment_auto_accept")
    val paymentAutoAccept: Boolean? = null,
) : Serializable {

    // Parsed again on every read with the date-only format, so a changed birthday string is
    // reflected at once.
    val birthdayAsDate: Date?
        get() = DateFormatUtils.formatAsDate(birthday, DateFormatUtils.FORMAT_ONLY_DATE)

    // Prefers the stored name; otherwise joins whichever of first and last name are non-empty with
    // one space, so first "Ana" and last null gives "Ana"; null when all three are null or empty.
    fun getName(): String? {
        return if (!name.isNullOrEmpty()) {
            name
        } else if (!firstName.isNullOrEmpty() || !lastName.isNullOrEmpty()) {
            listOf(firstName, lastName).filterNot { it.isNullOrEmpty() }.joinToString(" ")
        } else {
            null
        }
    }

    // Address line, city and both coordinates must be present; a zip code is required only when
    // noZipCodes is false.
    fun hasAddress(noZipCodes: Boolean): Boolean {
        return !addressLine1.isNullOrEmpty() && !city.isNullOrEmpty() && longitude != null && latitude != null &&
            (!zipCode.isNullOrEmpty() || noZipCodes)
    }

    companion object {
        /**
         * copy() is shallow, so the copy shares the agreements list with the original.
         */
        @JvmStatic
        fun getCopy(customer: Customer): Customer = customer.copy()
    }
}
