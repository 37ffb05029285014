/*
 * Wraps a single non-null active flag; when the key is missing, Gson leaves it false.
 */
package net.quamera.customer.lib.data.cust.pushnotification

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class NotificationActive(
    @SerializedName("active")
    val active: Boolean
) : Serializable
