/*
 * Carries the title, subtitle, description and list of warning strings for account deletion,
 * mapped from JSON by Gson; any field may be null.
 */
package net.quamera.customer.lib.data.cust

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class AccountDeletionWarning(
    @SerializedName("title") val title: String? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("subtitle") val subtitle: String? = null,
    @SerializedName("warnings") val warnings: List<String>? = null,
) : Serializable
