/*
 * Describes one booked service by optional id and name, with surcharge and promotion types from
 * other packages.
 */
package net.quamera.customer.booking.api.models

import net.quamera.customer.booking.networking.response.service.PromotionType
import net.quamera.customer.lib.data.cust.appointment.SurchargeType

data class ScheduledService(
    val id: Int?,
    val name: String?,
    val surchargeType: SurchargeType?,
    val promotionType: PromotionType?,
)
