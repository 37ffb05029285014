package net.quamera.customer.lib.connection.response.utils

import com.google.gson.annotations.SerializedName

import java.util.Date

import net.quamera.common.base.networking.response.BaseResponse

import net.quamera.common.base.utils.DateFormatUtils

class ServerTimeResponse(
        @SerializedName("iso_8601_tz") private val time: String? = null
) : BaseResponse() {
    /**
     * Re-parsed with the default date format on every access, and may be null.
     */
    val timeAsDate: Date?
        get() {
            return DateFormatUtils.formatAsDate(time)
        }
}
