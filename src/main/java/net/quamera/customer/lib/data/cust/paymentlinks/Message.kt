/*
 * Text block filled by Gson from the header, subheader and paragraph keys; any missing key stays
 * null.
 */
package net.quamera.customer.lib.data.cust.paymentlinks

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class Message(
    @SerializedName("header") val header: String? = null,
    @SerializedName("subheader") val subHeader: String? = null,
    @SerializedName("paragraph") val paragraph: String? = null
) : Serializable
