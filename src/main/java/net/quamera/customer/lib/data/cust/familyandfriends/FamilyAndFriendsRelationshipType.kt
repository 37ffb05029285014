/*
 * Lists the relationship kinds a member can have, each tied to a one-letter wire code used both by
 * Gson and by toString. Configuration.create turns a kind, plus an optional existing member, into
 * flags that say which fields apply. People get names, birthday and contact information. Pets get
 * names, birthday, type, breed, weight and notes. Vehicles get make, model, year, registration,
 * VIN and notes.
 */
package net.quamera.customer.lib.data.cust.familyandfriends

import com.google.gson.annotations.SerializedName
import java.io.Serializable

enum class FamilyAndFriendsRelationshipType(private val apiName: String) {
    @SerializedName("F")
    FRIEND("F"),

    @SerializedName("C")
    CHILD("C"),

    @SerializedName("S")
    SPOUSE("S"),

    @SerializedName("A")
    PET("A"),

    @SerializedName("P")
    PARTNER("P"),

    @SerializedName("V")
    VEHICLE("V"),

    @SerializedName("O")
    OTHER_RELATIVES("O");

    /**
     * True for every kind except PET and VEHICLE, so CHILD and OTHER_RELATIVES, for example, count
     * as human.
     */
    val isHuman
        get() = this != PET && this != VEHICLE

    /**
     * Returns the wire code instead of the enum name, so SPOUSE prints as "S" wherever the enum is
     * turned into a string.
     */
    override fun toString(): String = apiName


    /**
     * Every flag defaults to false, so a kind enables only the fields its branch in create sets.
     */
    class Configuration(
        val addFromContactsBookAvailable: Boolean = false,
        val hasFirstName: Boolean = false,
        val hasLastName: Boolean = false,
        val hasBirthday: Boolean = false,
        val contactInformationAvailable: Boolean = false,
        val hasPetType: Boolean = false,
        val hasBreed: Boolean = false,
        val hasWeight: Boolean = false,
        val hasMake: Boolean = false,
        val hasModel: Boolean = false,
        val hasYear: Boolean = false,
        val hasRegistrationNumber: Boolean = false,
        val hasVinNumber: Boolean = false,
        val hasAdditionalInfo: Boolean = false
    ) : Serializable {
        companion object {
            /**
             * The when is used as an expression, so it must cover every constant, and adding a
             * kind fails compilation until it gets a branch here.
             */
            fun create(
                type: FamilyAndFriendsRelationshipType,
                originalMember: FamilyAndFriendsMember?,
            ) = when (type) {
                // Adding from the contacts book is offered only when originalMember is null.
                FRIEND, CHILD, SPOUSE, PARTNER, OTHER_RELATIVES -> {
                    Configuration(
                        addFromContactsBookAvailable = originalMember == null,
                        hasFirstName = true,
                        hasLastName = true,
                        hasBirthday = true,
                        contactInformationAvailable = true,
                    )
                }
                PET -> {
                    Configuration(
                        hasFirstName = true,
                        hasBirthday = true,
                        hasLastName = true,
                        contactInformationAvailable = false,
                        hasPetType = true,
                        hasBreed = true,
                        hasWeight = true,
                        hasAdditionalInfo = true
                    )
                }
                // Vehicles get no names, birthday or contact information, and
                // addFromContactsBookAvailable stays false whatever originalMember is.
                VEHICLE -> {
                    Configuration(
                        hasMake = true,
                        hasModel = true,
                        hasYear = true,
                        hasRegistrationNumber = true,
                        hasVinNumber = true,
                        hasAdditionalInfo = true
                    )
                }
            }
        }
    }
}
