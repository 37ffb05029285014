/*
 * Holds one family-and-friends member as Gson reads it from JSON, with each field mapped to its
 * wire key by @SerializedName. Person, pet and vehicle details share one flat shape, so nearly
 * every detail field is nullable. The companion's constants repeat the wire names for use as plain
 * string keys, and getBirthdayAsCalendar turns the birthday text into a Calendar through
 * DateFormatUtils.
 */
package net.quamera.customer.lib.data.cust.familyandfriends

import com.google.gson.annotations.SerializedName
import java.util.Calendar
import net.quamera.common.base.utils.DateFormatUtils

/**
 * Every constructor parameter has a default, so Kotlin also emits a no-argument constructor.
 * Through it, a key missing from the JSON leaves id at 0, a flag at false and other fields at
 * null.
 */
class FamilyAndFriendsMember(
    @SerializedName("id")
    val id: Int = 0,

    @SerializedName("email")
    val email: String? = null,

    @SerializedName("cell_phone")
    val phone: String? = null,

    @SerializedName("birthday")
    val birthday: String? = null,

    @SerializedName("relationship_label")
    val relationshipLabel: String? = null,

    @SerializedName("pet_type")
    val petType: String? = null,

    @SerializedName("breed")
    val breed: String? = null,

    @SerializedName("weight")
    val weight: Double? = null,

    @SerializedName("manufacturer")
    val manufacturer: String? = null,

    @SerializedName("model")
    val model: String? = null,

    @SerializedName("year")
    val year: Int? = null,

    @SerializedName("registration_number")
    val registrationNumber: String? = null,

    @SerializedName("vin_number")
    val vinNumber: String? = null,

    @SerializedName("additional_info")
    val additionalInfo: String? = null,

    @SerializedName("confirmed_member")
    val confirmedMember: Boolean = false,

    @SerializedName("is_parent")
    val isParent: Boolean = false,

    @SerializedName("can_be_edited")
    val canBeEdited: Boolean = false,

    @SerializedName("can_be_reinvited")
    val canBeReinvited: Boolean = false
) : FamilyAndFriendsBaseMember() {

    /**
     * Parses birthday with the date-only format. The result is declared nullable, and what it is
     * for a null or malformed birthday depends on DateFormatUtils.formatAsCalendar.
     */
    fun getBirthdayAsCalendar(): Calendar? =
        DateFormatUtils.formatAsCalendar(birthday, DateFormatUtils.FORMAT_ONLY_DATE)

    companion object {
        // Each key equals the @SerializedName string of the field with the matching name, so
        // renaming one side needs the same change on the other.
        const val EMAIL_KEY = "email"
        const val CELL_PHONE_KEY = "cell_phone"
        const val BIRTHDAY_KEY = "birthday"
        const val PET_TYPE_KEY = "pet_type"
        const val BREED_KEY = "breed"
        const val WEIGHT_KEY = "weight"
        const val MANUFACTURER_KEY = "manufacturer"
        const val MODEL_KEY = "model"
        const val YEAR_KEY = "year"
        const val REGISTRATION_NUMBER_KEY = "registration_number"
        const val VIN_NUMBER_KEY = "vin_number"
        const val ADDITIONAL_INFO_KEY = "additional_info"
    }
}
