/*
 * Carries a wait-list entry for one service variant, serialized by Gson, with its date held as a
 * formatted string and built from a Date.
 */
package net.quamera.customer.lib.data.cust

import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.Date

import net.quamera.common.base.utils.DateFormatUtils

/**
 * With this constructor private, outside callers cannot pass a date string directly and go through
 * the Date-taking constructor instead.
 */
data class WaitList private constructor(

    @SerializedName("date")
    val date: String? = null,

    @SerializedName("date_exact")
    val isDateExact: Boolean = false,

    @SerializedName("n_days")
    val nDays: Int? = null,

    @SerializedName("service_variant_id")
    val serviceVariantId: Int = 0,

    @SerializedName("staffers")
    val staffers: List<Int>? = null

) : Serializable {

    /**
     * Formats the Date with FORMAT_ONLY_DATE before delegating, and passes the other arguments
     * through unchanged.
     */
    constructor(
        date: Date,
        isDateExact: Boolean = false,
        nDays: Int? = null,
        serviceVariantId: Int = 0,
        staffers: List<Int>? = null
    ) : this(
        DateFormatUtils.formatAsString(date, DateFormatUtils.FORMAT_ONLY_DATE),
        isDateExact,
        nDays,
        serviceVariantId,
        staffers
    )
}
