/*
 * Maps the type key of a summary line to label, discount, tip, subtotal or taxes; Gson gives null
 * for an unlisted key.
 */
package net.quamera.customer.lib.data.cust.pos

import com.google.gson.annotations.SerializedName

enum class PosTransactionSummaryType {
    @SerializedName("label")
    LABEL,
    @SerializedName("discount")
    DISCOUNT,
    @SerializedName("tip")
    TIP,
    @SerializedName("subtotal")
    SUBTOTAL,
    @SerializedName("taxes")
    TAXES
}
