/*
 * Names the fixed card expiration periods. Each constant pairs its JSON name, which toString
 * returns, with a TimeInterval.
 */
package net.quamera.customer.lib.data.cust.loyaltycards

import com.google.gson.annotations.SerializedName

import net.quamera.customer.lib.data.TimeInterval

enum class LoyaltyCardExpirationPeriod(val value: String, val timeInterval: TimeInterval) {
    /**
     * Each interval is twice the one before: 129600, 259200, 518400, 1036800.
     */
    @SerializedName("THREE_MONTH") THREE_MONTH("THREE_MONTH", TimeInterval(129600)),
    @SerializedName("SIX_MONTH") SIX_MONTH("SIX_MONTH", TimeInterval(259200)),
    @SerializedName("ONE_YEAR") ONE_YEAR("ONE_YEAR", TimeInterval(518400)),
    @SerializedName("TWO_YEAR") TWO_YEAR("TWO_YEAR", TimeInterval(1036800));

    override fun toString(): String = value
}
