/*
 * Bundles a business id with optional context for business details; only businessId is required,
 * and exactSearch defaults to false.
 */
package net.quamera.customer.mvvm.base.data

import java.util.Calendar
import net.quamera.customer.lib.data.Business
import net.quamera.customer.lib.data.business.AppointmentTime

class BusinessDetailsParams(
    val businessId: Int,
    val categoryId: Int? = null,
    val business: Business? = null,
    val availableFor: List<Calendar>? = null,
    val appointmentTime: AppointmentTime? = null,
    val bookingSource: String? = null,
    val exactSearch: Boolean = false
)
