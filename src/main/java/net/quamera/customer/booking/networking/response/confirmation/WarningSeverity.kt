/*
 * Lists three warning levels, which Gson reads from the lowercase JSON strings low, medium and
 * high.
 */
package net.quamera.customer.booking.networking.response.confirmation

import com.google.gson.annotations.SerializedName

enum class WarningSeverity {

    @SerializedName("low")
    LOW,

    @SerializedName("medium")
    MEDIUM,

    @SerializedName("high")
    HIGH
}
