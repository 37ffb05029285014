/*
 * Gson-mapped, Serializable pair of agreement flags, both false by default; @JvmOverloads lets
 * Java callers omit trailing flags.
 */
package net.quamera.customer.lib.data.cust

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class BciAgreements @JvmOverloads constructor(
	@SerializedName("web_communication_agreement")
	val webCommunicationAgreement: Boolean = false,
	@SerializedName("disclosure_obligation_agreement")
	val disclosureObligationAgreement: Boolean = false,
) : Serializable {
}
