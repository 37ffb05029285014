/*
 * Bundles a business, one of its appointments and the chosen date into one immutable value, used
 * as the parameters of a wait-list join event.
 */
package net.quamera.customer.mvvm.base.data

import java.util.Date
import net.quamera.customer.lib.data.BusinessDetails
import net.quamera.customer.lib.data.cust.appointment.AppointmentDetails

data class WaitListJoinEventParams(val businessDetails: BusinessDetails,
                                   val appointmentDetails: AppointmentDetails,
                                   val selectedDate: Date)
