/*
 * Lists the reward expiration modes; each constant's value string matches its SerializedName, so
 * toString and the JSON form agree.
 */
package net.quamera.customer.lib.data.cust.loyaltycards

import com.google.gson.annotations.SerializedName

import net.quamera.customer.lib.data.TimeInterval

enum class LoyaltyRewardExpirationMode(val value: String, val timeInterval: TimeInterval?) {
    @SerializedName("THREE_MONTH") THREE_MONTH("THREE_MONTH", TimeInterval(129600)),
    @SerializedName("SIX_MONTH") SIX_MONTH("SIX_MONTH", TimeInterval(259200)),
    @SerializedName("ONE_YEAR") ONE_YEAR("ONE_YEAR", TimeInterval(518400)),
    @SerializedName("TWO_YEAR") TWO_YEAR("TWO_YEAR", TimeInterval(1036800)),
    /**
     * NEVER and DATE carry a null timeInterval, so callers must check for null before using it.
     */
    @SerializedName("NEVER") NEVER("NEVER", null),
    @SerializedName("DATE") DATE("DATE", null);

    override fun toString(): String {
        return value
    }
}
