/*
 * Gson reads and writes each constant through its @SerializedName string, and value holds that
 * same string for use outside JSON; MONTHS_12 travels as "year_1", not a months_ form.
 */
package net.quamera.customer.lib.data.business.packages

import com.google.gson.annotations.SerializedName

enum class ExpirationPeriod(val value: String) {
    @SerializedName("U")
    UNLIMITED(value = "U"),
    @SerializedName("days_30")
    DAYS_30(value = "days_30"),
    @SerializedName("days_90")
    DAYS_90(value = "days_90"),
    @SerializedName("months_6")
    MONTHS_6(value = "months_6"),
    @SerializedName("months_9")
    MONTHS_9(value = "months_9"),
    @SerializedName("year_1")
    MONTHS_12(value = "year_1"),
    @SerializedName("months_24")
    MONTHS_24(value = "months_24"),
    @SerializedName("M")
    TILL_END_OF_MONTH(value = "M"),
    @SerializedName("Y")
    TILL_END_OF_YEAR(value = "Y"),
}
