/*
 * Gson-mapped time slot group with label, section title and availability; slots keeps raw strings,
 * and count is nullable so a missing value stays distinct from zero.
 */
package net.quamera.customer.lib.data.cust

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class TimeSlot(
	@SerializedName("slug") val slug: String? = null,
	@SerializedName("section_title") val sectionTitle: String? = null,
	@SerializedName("label") val label: String? = null,
	@SerializedName("availability") val availability: TimeSlotAvailability? = null,
	@SerializedName("count") val count: Int? = null,
	@SerializedName("slots") val slots: List<String>? = null
): Serializable
