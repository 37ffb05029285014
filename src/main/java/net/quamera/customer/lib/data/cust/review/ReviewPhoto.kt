/*
 * Review photo read from JSON as a RemoteImage; a missing url reads as an empty string, not null.
 */
package net.quamera.customer.lib.data.cust.review

import com.google.gson.annotations.SerializedName

import net.quamera.customer.lib.data.cust.RemoteImage

data class ReviewPhoto(
    @SerializedName("id") override val id: Int = 0,
    @SerializedName("url") override val url: String = ""
) : RemoteImage
