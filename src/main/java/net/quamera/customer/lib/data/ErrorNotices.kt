/*
 * Wraps the lead-time notice strings of an error response, which stay null when absent.
 */
package net.quamera.customer.lib.data

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class ErrorNotices(
    @SerializedName("lead_time")
    val leadTimeNotices: List<String>? = null,
): Serializable
