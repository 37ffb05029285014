/*
 * Bundles the result of a booking-availability check: a business booking status, a simplified
 * region, a primary category id and a treatment list.
 */
package net.quamera.customer.lib.connection.response.cust

import com.google.gson.annotations.SerializedName

import net.quamera.common.base.networking.response.BaseResponse
import net.quamera.customer.lib.data.business.BusinessBookingStatus
import net.quamera.customer.lib.data.cust.CategoryId
import net.quamera.customer.lib.data.cust.RegionSimple
import net.quamera.customer.lib.data.cust.Treatment

/**
 * Every field is nullable and defaults to null, so callers must handle each part being absent.
 */
data class BookingAvailableResponse(
	@SerializedName("business_booking_status")
	val businessBookingStatus: BusinessBookingStatus? = null,
	@SerializedName("region")
	val region: RegionSimple? = null,
	@SerializedName("primary_category")
	val primaryCategory: CategoryId? = null,
	@SerializedName("treatments")
	val treatments: List<Treatment>? = null
) : BaseResponse()
