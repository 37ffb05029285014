package net.quamera.customer.lib.connection.response.utils

import com.google.gson.annotations.SerializedName

import java.util.Date

import ty.BaseResponse

import uy.DateParser

class ServerTimeResponse(
        @SerializedName("iso_8601_tz") private val time: String? = null
) : BaseResponse() {
    /**
     * Re-parsed with DateParser's default format on every access, and may be null.
     */
    val timeAsDate: Date?
        get() {
            return DateParser.parse(time, DateParser.defaultFormat())
        }
}
