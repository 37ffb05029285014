/*
 * Carries a task id, which Gson writes under the JSON key task_id.
 */
package net.quamera.customer.lib.data.cust.notifications

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class PushNotificationConfirmParams(
    @SerializedName("task_id")
    val taskId: String
) : Serializable
