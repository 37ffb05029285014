/*
 * Turns a failed request into an error code and a joined message, or null when it is not a
 * RequestConnectionException that carries errors.
 */
package net.quamera.customer.booking.utils

import net.quamera.customer.lib.connection.RequestConnectionException
import net.quamera.customer.lib.data.utils.ErrorsUtils

object RequestConnectionErrorUtils {

    fun parse(exception: Throwable): ParsedConnectionError? {
        if (exception is RequestConnectionException && exception.errors.isNotEmpty()) {
            // An error on the "access_token" field suppresses parsing entirely, even when other
            // errors are present.
            if (exception.errors.any { it.field == "access_token" }) return null

            return ParsedConnectionError(
                with(ErrorsUtils) { exception.getErrorCode() },
                ErrorsUtils.getErrorsAsString(exception.errors)
            )
        }

        return null
    }

    data class ParsedConnectionError(
        val errorCode: String?,
        val message: String?
    )
}
