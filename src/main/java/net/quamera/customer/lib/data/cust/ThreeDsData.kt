/*
 * Gson-mapped 3-D Secure data whose five fields are nullable strings defaulting to null, so absent
 * JSON keys leave them null, and Serializable permits Java serialization.
 */
package net.quamera.customer.lib.data.cust

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ThreeDsData(
	@SerializedName("md") val md: String? = null,
	@SerializedName("pa_request") val paRequest: String? = null,
	@SerializedName("issuer_url") val issuerUrl: String? = null,
	@SerializedName("auth_psp_reference") val authPspReference: String? = null,
	@SerializedName("client_secret") val clientSecret: String? = null
): Serializable
