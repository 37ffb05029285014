/*
 * Gson-mapped street suggestion; JvmOverloads gives Java callers constructors taking only the
 * leading fields, with the rest left null.
 */
package net.quamera.customer.lib.data.cust

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class StreetHint @JvmOverloads constructor(
	@SerializedName("hint") val hint: String? = null,
	@SerializedName("location_id") val locationId: String? = null,
	@SerializedName("label") val label: String? = null,
	@SerializedName("formatted_address") val formattedAddress: String? = null
): Serializable
