/*
 * Maps four lowercase JSON status strings onto constants for Gson; declaration order sets each
 * ordinal.
 */
package net.quamera.customer.lib.data.cust

import com.google.gson.annotations.SerializedName

enum class ReferralRewardStatus {
    @SerializedName("pending")
    PENDING,
    @SerializedName("paying")
    PAYING,
    @SerializedName("granted")
    GRANTED,
    @SerializedName("received")
    RECEIVED
}
