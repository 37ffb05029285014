/*
 * Voucher adds a value, a validity window and a description to the VoucherSimple fields. The
 * validity dates arrive as strings and are parsed only when asked, via DateFormatUtils.
 */
package net.quamera.customer.lib.data.business.giftcards

import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.Date

import net.quamera.common.base.utils.DateFormatUtils

open class Voucher(
    @SerializedName("value")
    val value: Double = 0.0,
    @SerializedName("valid_from")
    val validFrom: String? = null,
    @SerializedName("valid_till")
    val validTill: String? = null,
    @SerializedName("description")
    val description: String? = null
) : VoucherSimple(), Serializable {

    /**
     * Parses validFrom again on every call with the date-only format; no parsed Date is cached.
     */
    fun getValidFromAsDate(): Date? = DateFormatUtils.formatAsDate(validFrom, DateFormatUtils.FORMAT_ONLY_DATE)

    /**
     * Same parsing as getValidFromAsDate, applied to validTill.
     */
    fun getValidTillAsDate(): Date? = DateFormatUtils.formatAsDate(validTill, DateFormatUtils.FORMAT_ONLY_DATE)
}
