/*
 * Suspending shorthand that builds an appointment's traveling service address parameters by
 * delegating to TravelingServiceAddressParams.create.
 */
package net.quamera.customer.mvvm.appointment

import net.quamera.customer.lib.data.cust.appointment.AppointmentDetails
import net.quamera.customer.views.compose.appointment.TravelingServiceAddressParams

private suspend fun TravelingServiceAddressParamsOf(details: AppointmentDetails): TravelingServiceAddressParams =
    TravelingServiceAddressParams.create(details)
