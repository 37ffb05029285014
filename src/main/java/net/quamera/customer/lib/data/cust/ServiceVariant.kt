/*
 * Gson maps each JSON key to its property; with every parameter defaulted, missing keys keep
 * defaults such as id 0.
 */
package net.quamera.customer.lib.data.cust

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ServiceVariant(
	@SerializedName("id") val id: Int = 0,
	@SerializedName("name") val name: String? = null,
	@SerializedName("variant") val variant: Variant? = null,
	@SerializedName("active") val isActive: Boolean = false
): Serializable
