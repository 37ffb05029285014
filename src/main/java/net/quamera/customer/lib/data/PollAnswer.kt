/*
 * Records a chosen poll choice id with optional text and related business and appointment ids; id
 * defaults to 0.
 */
package net.quamera.customer.lib.data

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PollAnswer(
   @SerializedName("choice_id")
   val id: Int = 0,
   @SerializedName("text")
   val text: String? = null,
   @SerializedName("business_id")
   val businessId: Int? = null,
   @SerializedName("appointment_id")
   val appointmentId: Int? = null
): Serializable
