/*
 * Photo exposed as a RemoteImage, with its id and url read from JSON and, when sent, the review it
 * belongs to.
 */
package net.quamera.customer.lib.data.cust.review

import com.google.gson.annotations.SerializedName
import net.quamera.customer.lib.data.cust.RemoteImage

data class ClientPhoto(
    @SerializedName("id") override val id: Int = 0,
    @SerializedName("url") override val url: String = "",
    @SerializedName("review_data") val reviewData: ReviewSimplified? = null,
) : RemoteImage
