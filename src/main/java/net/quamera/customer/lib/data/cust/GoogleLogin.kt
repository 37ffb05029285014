/*
 * Gson-serialized Google sign-in request: the id token is required, while phone number, SMS code
 * and inviting business id are optional.
 */
package net.quamera.customer.lib.data.cust

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class GoogleLogin(
    @SerializedName("id_token")
    val idToken: String,

    @SerializedName("cell_phone")
    val cellPhone: String? = null,

    @SerializedName("sms_code")
    val smsCode: String? = null,

    @SerializedName("invited_by_business_id")
    val invitedByBusinessId: Int? = null
) : Serializable
