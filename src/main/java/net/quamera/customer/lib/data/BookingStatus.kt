/*
 * Booking states, each mapped to the one-letter JSON code in its SerializedName, plus a check for
 * which states allow booking again.
 */
package net.quamera.customer.lib.data

import com.google.gson.annotations.SerializedName
import java.io.Serializable

enum class BookingStatus : Serializable {
    @SerializedName("A")
    ACCEPTED,

    @SerializedName("W")
    WAITING_CONFIRMATION,

    @SerializedName("C")
    CANCELED,

    @SerializedName("D")
    DECLINED,

    @SerializedName("F")
    FINISHED,

    @SerializedName("N")
    NO_SHOW,

    @SerializedName("M")
    MODIFIED,

    @SerializedName("P")
    PROPOSED,

    @SerializedName("V")
    AWAITING_EMAIL_VERIFICATION,

    @SerializedName("R")
    AUTO_REJECTED;

    companion object {
        /**
         * Built on first access and never changed afterwards.
         */
        val BOOK_AGAIN_STATUSES: List<BookingStatus> by lazy {
            listOf(FINISHED, CANCELED, NO_SHOW, DECLINED)
        }
    }

    /**
     * True only for FINISHED, CANCELED, NO_SHOW and DECLINED; for example, MODIFIED returns false.
     */
    fun isBookAgainStatus() = BOOK_AGAIN_STATUSES.contains(this)
}
