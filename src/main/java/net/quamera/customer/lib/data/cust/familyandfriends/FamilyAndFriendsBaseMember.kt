/*
 * Base for family-and-friends member models, holding name parts, a photo and a relationship type
 * decoded by Gson.
 */
package net.quamera.customer.lib.data.cust.familyandfriends

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import net.quamera.customer.lib.data.cust.SimpleImage

abstract class FamilyAndFriendsBaseMember(
    @SerializedName("full_name")
    open val fullName: String? = null,
    @SerializedName("first_name")
    val firstName: String? = null,
    @SerializedName("last_name")
    val lastName: String? = null,
    @SerializedName("photo")
    open val photo: SimpleImage? = null,
    @SerializedName("relationship_type")
    open val relationshipType: FamilyAndFriendsRelationshipType? = null,
) : Serializable {
    /**
     * FIRST_NAME and LAST_NAME equal the serialized names of firstName and lastName, so other code
     * can refer to those JSON keys through these constants.
     */
    companion object {
        const val FIRST_NAME = "first_name"
        const val LAST_NAME = "last_name"
    }
}
