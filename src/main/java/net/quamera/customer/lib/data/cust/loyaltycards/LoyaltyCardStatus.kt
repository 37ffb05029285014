/*
 * Lists the statuses a loyalty card can have, mapped by Gson through @SerializedName. Each value
 * matches the constant's own name.
 */
package net.quamera.customer.lib.data.cust.loyaltycards

import com.google.gson.annotations.SerializedName

enum class LoyaltyCardStatus(val value: String) {
    @SerializedName("ACTIVATED") ACTIVATED("ACTIVATED"),
    @SerializedName("COMPLETED") COMPLETED("COMPLETED"),
    @SerializedName("REDEEMED") REDEEMED("REDEEMED"),
    @SerializedName("EXPIRED") EXPIRED("EXPIRED"),
    @SerializedName("INACTIVE") INACTIVE("INACTIVE")
}
