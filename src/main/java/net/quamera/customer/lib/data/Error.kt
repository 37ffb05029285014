/*
 * Models an API error that can nest further errors, lead-time notices and a ThreeDsData payload.
 * Reads of the description fall back to an empty string.
 */
package net.quamera.customer.lib.data

import com.google.gson.annotations.SerializedName

import java.io.Serializable

import net.quamera.customer.lib.data.cust.ThreeDsData

data class Error(
    @SerializedName("code")
    val code: String? = null,
    @SerializedName("field")
    val field: String? = null,
    @SerializedName("description")
    private val description: String? = null,
    @SerializedName("errors")
    val errors: List<Error>? = null,
    @SerializedName("notices")
    val notices: ErrorNotices? = null,
    @SerializedName("three_d_data")
    val threeDData: ThreeDsData? = null,
): Serializable {

    /**
     * Never returns null, because a missing description becomes "".
     */
    fun getDescription(): String {
        return description ?: ""
    }

    override fun toString(): String {
        // If the top description is null or empty, the first nested error's description is used.
        // For example, "" with errors [Error(description="Card declined")] gives "Card declined".
        return if (description.isNullOrEmpty()) {
            this.errors?.getOrNull(0)?.description ?: this.description ?: ""
        } else {
            this.description ?: ""
        }
    }
}
