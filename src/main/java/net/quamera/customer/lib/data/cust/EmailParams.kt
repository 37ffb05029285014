/*
 * Serializable Gson body holding one email value under key email.
 */
package net.quamera.customer.lib.data.cust

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class EmailParams(
    @SerializedName("email") val email: String? = null
) : Serializable
