/*
 * Serializable combo part read by Gson from id, name, duration and label keys, with no defaults
 * for missing values.
 */
package net.quamera.customer.lib.data.cust

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ComboChild(
    @SerializedName("id") val id: Int,
    @SerializedName("name") val name: String?,
    @SerializedName("duration") val duration: Int,
    @SerializedName("label") val label: String?
) : Serializable
