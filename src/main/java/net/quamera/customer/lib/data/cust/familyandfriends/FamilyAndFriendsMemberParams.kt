/*
 * Gathers a member's editable fields into a Gson-mapped, java.io.Serializable object. It is built
 * either directly or by copying an existing FamilyAndFriendsMember through the secondary
 * constructor. The shared fields use the same wire keys as the member model, and this object adds
 * relationship_type and the first and last names.
 */
package net.quamera.customer.lib.data.cust.familyandfriends

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Only email and phone are var, so they alone can be changed after construction.
 */
class FamilyAndFriendsMemberParams(
    @SerializedName("relationship_type")
    val relationshipType: FamilyAndFriendsRelationshipType? = null,

    @SerializedName("first_name")
    val firstName: String? = null,

    @SerializedName("last_name")
    val lastName: String? = null,

    @SerializedName("birthday")
    val birthday: String? = null,

    @SerializedName("email")
    var email: String? = null,

    @SerializedName("cell_phone")
    var phone: String? = null,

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
    val additionalInfo: String? = null
) : Serializable {
    /**
     * Passes the member's values by position in the primary constructor's order, taking
     * relationshipType and the names from the inherited base member. The id, relationship_label
     * and the boolean flags have no slot here and are dropped. A new primary parameter must be
     * inserted into this argument list at the same position.
     */
    constructor(member: FamilyAndFriendsMember) :
            this(
                member.relationshipType,
                member.firstName,
                member.lastName,
                member.birthday,
                member.email,
                member.phone,
                member.petType,
                member.breed,
                member.weight,
                member.manufacturer,
                member.model,
                member.year,
                member.registrationNumber,
                member.vinNumber,
                member.additionalInfo
            )
}
