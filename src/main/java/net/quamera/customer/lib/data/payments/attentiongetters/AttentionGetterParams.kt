/*
 * Carries one appointment id under the JSON key appointment_id, and unlike the content fields it
 * cannot be null.
 */
package net.quamera.customer.lib.data.payments.attentiongetters

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class AttentionGetterParams(
    @SerializedName("appointment_id") val appointmentId: Int
) : Serializable
