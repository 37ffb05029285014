/*
 * Lists the streamlined booking features a request can name, and gives each constant the same wire
 * string as its Gson name and its value.
 */
package net.quamera.customer.booking.networking.request.params.compatibility

import com.google.gson.annotations.SerializedName
import java.io.Serializable

enum class StreamlinedBookingFeatureRequest(val value: String) : Serializable {
    @SerializedName("streamlined-book-again")
    StreamlinedBookAgain("streamlined-book-again"),

    @SerializedName("streamlined-edit")
    StreamlinedEdit("streamlined-edit"),
    /**
     * The semicolon ends the constant list so that members can follow.
     */
    ;

    /**
     * Returns the wire string, so interpolating StreamlinedEdit yields streamlined-edit.
     */
    override fun toString(): String = value
}
