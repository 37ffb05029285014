/*
 * Exposes the raw pattern_date string as a Date.
 */
package net.quamera.customer.lib.connection.response.cust

import com.google.gson.annotations.SerializedName

import java.util.Date

import net.quamera.common.base.networking.response.BaseResponse
import net.quamera.common.base.utils.DateFormatUtils

class CheckPatternResponse(
	@SerializedName("pattern_date")
	private val patternDateString: String? = null
) : BaseResponse() {

	/**
	 * Parsed again on every read via DateFormatUtils.formatAsDate; a null string skips parsing and
	 * gives null.
	 */
	val patternDate: Date?
		get() = patternDateString?.let { DateFormatUtils.formatAsDate(it) }

}
