/*
 * Maps legacy customer info to the domain model, copying canAddReview as is. The last appointment
 * survives only when DateFormatUtils.formatAsLocalDateTime returns a value for bookedFrom;
 * otherwise lastAppointment is null.
 */
package net.quamera.customer.utils.mvvm.businessdetails

import net.quamera.common.base.utils.DateFormatUtils
import net.quamera.customer.features.businessdetails.impl.domain.model.CustomerInfo
import net.quamera.customer.features.businessdetails.impl.domain.model.LastAppointment
import net.quamera.customer.lib.data.cust.CustomerInfo as LegacyCustomerInfo
import net.quamera.customer.lib.data.cust.LastAppointment as LegacyLastAppointment

internal fun LegacyCustomerInfo.toDomain() = CustomerInfo(
    canAddReview = canAddReview,
    lastAppointment = lastAppointment?.toDomain()
)

private fun LegacyLastAppointment.toDomain(): LastAppointment? =
    DateFormatUtils.formatAsLocalDateTime(bookedFrom)?.let {
        LastAppointment(it)
    }
