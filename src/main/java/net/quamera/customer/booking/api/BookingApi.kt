package net.quamera.customer.booking.api

/**
 * This interface acts as the public API for the booking module.
 */
interface BookingApi {
    /**
     * Navigation actions that callers outside the booking module can trigger.
     */
    val navigator: BookingNavigator
}
