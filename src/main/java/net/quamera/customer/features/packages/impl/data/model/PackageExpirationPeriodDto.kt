/*
 * Lists the server's validity-period codes as enum constants for Gson; Gson reads a code not
 * listed here as null.
 */
package net.quamera.customer.features.packages.impl.data.model

import com.google.gson.annotations.SerializedName

enum class PackageExpirationPeriodDto {
    /**
     * Wire codes mix single letters and longer names, so each constant's JSON value comes from its
     * annotation, not its name.
     */
    @SerializedName("U")
    UNLIMITED,

    @SerializedName("days_30")
    DAYS_30,

    @SerializedName("days_90")
    DAYS_90,

    @SerializedName("months_6")
    MONTHS_6,

    @SerializedName("months_9")
    MONTHS_9,

    @SerializedName("year_1")
    YEAR_1,

    @SerializedName("months_24")
    MONTHS_24,

    @SerializedName("M")
    TILL_END_OF_MONTH,

    @SerializedName("Y")
    TILL_END_OF_YEAR,
}
