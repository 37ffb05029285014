/*
 * Review payload with rank, title, text, secret and appointment id, each nullable and named for
 * JSON by Gson, and Serializable so it can be passed as one object.
 */
package net.quamera.customer.lib.data.cust.review

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Review(
    @SerializedName("rank")
    val rank: Int? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("review")
    val review: String? = null,
    @SerializedName("secret")
    val secret: String? = null,
    @SerializedName("appointment_id")
    val appointmentId: Int? = null,
) : Serializable
