/*
 * Pairs the member an appointment was booked for with the member who booked it. Gson decodes both
 * from "booked_for" and "booked_by", and either can be null.
 */
package net.quamera.customer.lib.data.cust.familyandfriends

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class FamilyAndFriendsAppointmentData(
    @SerializedName("booked_for")
    val bookedForMember: FamilyAndFriendsAppointmentMember? = null,
    @SerializedName("booked_by")
    val bookedByMember: FamilyAndFriendsAppointmentMember? = null,
) : Serializable
