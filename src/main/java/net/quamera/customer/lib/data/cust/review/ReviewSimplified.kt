/*
 * Gson model of a review's rank, text, author, services and staff. The created field stays as the
 * server string until createdAsDate is read.
 */
package net.quamera.customer.lib.data.cust.review

import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.Date

import net.quamera.common.base.utils.DateFormatUtils

/**
 * The part of a review that travels with a photo or an appointment.
 */
data class ReviewSimplified(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("rank") val rank: Int? = null,
    @SerializedName("review") val review: String? = null,
    @SerializedName("user") val user: User? = null,
    @SerializedName("services") val services: List<ReviewService>? = null,
    @SerializedName("created") val created: String? = null,
    @SerializedName("staff") val staff: List<Staff>? = null,
    @SerializedName("verified") val verified: Boolean = false
) : Serializable {
    /**
     * Parsed again by DateFormatUtils on every read; the result is not cached.
     */
    val createdAsDate: Date? get() = DateFormatUtils.formatAsDate(created)
}
