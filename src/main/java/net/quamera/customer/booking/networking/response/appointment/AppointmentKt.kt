/*
 * Reports whether any subbooking's service counts as online or mobile, exposed to Java as static
 * methods of AppointmentKt.
 */
@file:JvmName("AppointmentKt")

package net.quamera.customer.booking.networking.response.appointment

fun Appointment.isOnlineBooking(): Boolean {
    // The inline forEach lets return true leave the function at the first match; null or empty
    // subbookings give false.
    subbookings?.forEach {
        it.service?.let { service ->
            if (service.isOnlineService()) return true
        }
    }
    return false
}

fun Appointment.isMobileBooking(): Boolean {
    subbookings?.forEach {
        it.service?.let { service ->
            if (service.isMobileService()) return true
        }
    }
    return false
}
