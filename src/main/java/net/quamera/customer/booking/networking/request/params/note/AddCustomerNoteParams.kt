/*
 * Request body that adds a customer note, sent together with a version string.
 */
package net.quamera.customer.booking.networking.request.params.note

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class AddCustomerNoteParams(
    @SerializedName("customer_note")
    val note: String,
    @SerializedName("version")
    val version: String,
) : Serializable
