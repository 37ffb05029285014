/*
 * Gson reads BLIK from "Blik" and GOOGLE_PAY from the combined "Apple_Pay/Google_Pay" string.
 */
package net.quamera.customer.lib.connection.response.cust.pos

import com.google.gson.annotations.SerializedName

enum class PromotedPaymentMethod {
    @SerializedName("Blik")
    BLIK,

    @SerializedName("Apple_Pay/Google_Pay")
    GOOGLE_PAY
}
