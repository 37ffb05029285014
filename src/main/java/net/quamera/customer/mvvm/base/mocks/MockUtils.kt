/*
 * Maps a success flag to an HTTP status: 200, otherwise 400.
 */
package net.quamera.customer.mvvm.base.mocks

object MockUtils {

    fun getResponseCode(
        success: Boolean
    ) = if (success) 200 else 400
}
