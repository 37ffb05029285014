/*
 * Gson-serialized request body carrying a Facebook access token and, optionally, the id of the
 * inviting business.
 */
package net.quamera.customer.lib.data.cust

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class FacebookLogin(
    @SerializedName("fb_access_token")
    val accessToken: String? = null,

    @SerializedName("invited_by_business_id")
    val invitedByBusinessId: Int? = null
) : Serializable
