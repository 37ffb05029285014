/*
 * Gson-parsed booking slot: a start time with optional promotion and label, each defaulting to
 * null when absent.
 */
package net.quamera.customer.booking.networking.response.timeslots

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.time.LocalTime

data class TimeSlotItem(
	@SerializedName("t") val time: LocalTime? = null,
	@SerializedName("p") val promotion: String? = null,
	@SerializedName("l") val label: String? = null,
) : Serializable
