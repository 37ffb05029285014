/*
 * Describes one named agreement with title, description, required and information flags and a
 * Boolean value, mapped from JSON by Gson; the companion holds known agreement names and a lookup
 * by name.
 */
package net.quamera.customer.lib.data.cust

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Agreement(
    @SerializedName("name") val name: String? = null,
    @SerializedName("required") val isRequired: Boolean = false,
    @SerializedName("title") val title: String? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("value") val value: Boolean = false,
    @SerializedName("information") val isInformation: Boolean = false,
) : Serializable {
    companion object {
        const val MEDICAL_DATA_CONSENT = "medical_data_consent"
        const val MARKETING_AGREEMENT = "marketing_agreement"
        const val WEB_COMMUNICATION_AGREEMENT = "web_communication_agreement"
        const val DISCLOSURE_OBLIGATION_AGREEMENT = "disclosure_obligation_agreement"

        /**
         * Returns the first agreement whose name equals the given name, or null when the list is
         * null or nothing matches.
         */
        @JvmStatic
        fun getAgreement(agreements: List<Agreement>?, name: String): Agreement? =
            agreements?.find { it.name == name }
    }
}
