/*
 * Lists the ways a card's expiration can be set. Each constant's value equals its JSON name, and
 * toString returns that value.
 */
package net.quamera.customer.lib.data.cust.loyaltycards

import com.google.gson.annotations.SerializedName

enum class LoyaltyCardExpirationMode(val value: String) {
    @SerializedName("NEVER") NEVER("NEVER"),
    @SerializedName("FOR_CARD_ISSUE") FOR_CARD_ISSUE("FOR_CARD_ISSUE"),
    @SerializedName("FROM_LAST_APPOINTMENT") FROM_LAST_APPOINTMENT("FROM_LAST_APPOINTMENT"),
    @SerializedName("DATE") DATE("DATE");

    override fun toString(): String = value
}
