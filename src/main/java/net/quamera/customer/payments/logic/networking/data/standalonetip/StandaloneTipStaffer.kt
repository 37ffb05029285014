/*
 * Gson-mapped staff member for a standalone tip; missing JSON fields leave id at 0 and name and
 * photo null.
 */
package net.quamera.customer.payments.logic.networking.data.standalonetip

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class StandaloneTipStaffer(
    @SerializedName(value = "id") val id: Int = 0,
    @SerializedName(value = "name") val name: String? = null,
    @SerializedName(value = "photo") val photo: String? = null,
): Serializable
