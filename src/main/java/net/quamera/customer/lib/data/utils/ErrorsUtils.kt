/*
 * Turns an error response body into a list of Error objects, formats such lists as text, and takes
 * the first error code from a RequestConnectionException. Parsing goes through the private
 * ErrorsWrapper, which matches a top-level errors array.
 */
package net.quamera.customer.lib.data.utils

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

import net.quamera.customer.lib.connection.RequestConnectionException
import net.quamera.customer.lib.data.Error

object ErrorsUtils {

    fun getErrors(content: String?): List<Error> {
        return try {
            // A blank body, a null parse result or a missing errors key all give an empty list.
            if (content.isNullOrBlank()) listOf() else Gson().fromJson(content, ErrorsWrapper::class.java)?.errors
                    ?: listOf()
        } catch (e: Throwable) {
            // Any parse failure is printed and then also gives an empty list.
            e.printStackTrace()
            listOf()
        }
    }

    @JvmStatic
    fun getErrorsAsString(errors: List<Error>?): String {
        // Each Error's toString becomes one line, and a null list gives an empty string.
        return errors?.joinToString("\n") ?: ""
    }

    fun Throwable.getErrorCode(): String? {
        return if (this is RequestConnectionException) {
            // Gives null when the exception carries no errors.
            errors.firstOrNull()?.code
        } else {
            null
        }
    }

    private data class ErrorsWrapper(
        @SerializedName("errors")
        val errors: List<Error>? = null,
    )
}
