/*
 * Carries one required password, sent under JSON key "password".
 */
package net.quamera.customer.lib.data

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PasswordCheckParams(
    @SerializedName("password")
    val password: String
) : Serializable
