/*
 * Gson-mapped, Serializable safety rule: id defaults to 0, and text may be null.
 */
package net.quamera.customer.lib.data.business

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class SafetyRule(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("text") val text: String? = null
) : Serializable
