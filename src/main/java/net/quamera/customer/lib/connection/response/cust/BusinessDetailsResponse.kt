/*
 * Combines business details, customer info, a booking box and a legal-footer visibility flag in
 * one response.
 */
package net.quamera.customer.lib.connection.response.cust

import com.google.gson.annotations.SerializedName

import net.quamera.common.base.networking.response.BaseResponse
import net.quamera.customer.lib.data.BusinessDetails
import net.quamera.customer.lib.data.cust.BookingBox
import net.quamera.customer.lib.data.cust.CustomerInfo

/**
 * The objects default to null and legalFooterVisible defaults to false, so an unset flag hides the
 * footer.
 */
class BusinessDetailsResponse(
	@SerializedName("business")
	val businessDetails: BusinessDetails? = null,
	@SerializedName("customer_info")
	val customerInfo: CustomerInfo? = null,
	@SerializedName("booking_box")
	val bookingBox: BookingBox? = null,
	@SerializedName("legal_footer_visible")
	val legalFooterVisible: Boolean = false
) : BaseResponse()
