/*
 * Lists tip kinds, which Gson reads and writes as the single letters P, R and H.
 */
package net.quamera.customer.lib.data.cust.pos

import com.google.gson.annotations.SerializedName
import java.io.Serializable

enum class PosTipType : Serializable {
    @SerializedName("P")
    PERCENT,

    @SerializedName("R")
    REST,

    @SerializedName("H")
    BY_HAND
}
