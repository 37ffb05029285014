/*
 * Holds compile-time string constants used as human-readable keys for device, country, exception
 * message and HTTP request details.
 */
package net.quamera.customer.lib.constants

object CrashlyticsConstants {
    const val DEVICE_ID = "Device id"
    const val DEVICE_MODEL = "Device model"
    const val EXCEPTION_MESSAGE = "Exception message"
    const val COUNTRY = "Country"
    const val REQUEST_EXCEPTION = "Request exception"
    const val REQUEST_URL = "Request URL"
    const val REQUEST_METHOD = "Request method"
    const val REQUEST_STATUS = "Request status"
}
