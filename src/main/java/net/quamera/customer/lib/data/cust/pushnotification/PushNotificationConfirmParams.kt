/*
 * Wraps a single required task_id string, which Gson reads and writes under that key.
 */
package net.quamera.customer.lib.data.cust.pushnotification

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
class PushNotificationConfirmParams(
    @SerializedName("task_id")
    val taskId: String
) : Serializable
