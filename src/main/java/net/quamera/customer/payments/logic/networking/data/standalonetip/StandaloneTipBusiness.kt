/*
 * Holds a business name and avatar URL, both nullable, so callers must handle either being
 * missing.
 */
package net.quamera.customer.payments.logic.networking.data.standalonetip

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class StandaloneTipBusiness(
    @SerializedName("name")
    val name: String? = null,

    @SerializedName("avatar_url")
    val avatarUrl: String? = null,
) : Serializable
