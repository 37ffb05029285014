/*
 * Holds the texts, policy link, images and buttons of an attention getter as Gson reads them from
 * snake_case JSON keys, and joins its three text lines into one description. Every field is
 * nullable with a null default, so any key may be missing.
 */
package net.quamera.customer.lib.data.payments.attentiongetters

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import net.quamera.shared.utils.strings.formatValues

/**
 * Serializable lets the whole object travel through Java serialization, so images and buttons must
 * be Serializable too.
 */
data class AttentionGetterContent(
    @SerializedName("title") val title: String? = null,
    @SerializedName("line_1") val line1: String? = null,
    @SerializedName("line_2") val line2: String? = null,
    @SerializedName("line_3") val line3: String? = null,
    @SerializedName("policy_url") val policyUrl: String? = null,
    @SerializedName("policy_url_text") val policyUrlText: String? = null,
    @SerializedName("images") val images: List<AttentionGetterImage>? = null,
    @SerializedName("buttons") val buttons: AttentionGetterButtons? = null
) : Serializable {

    /**
     * Passes line1, line2 and line3, in that order, to formatValues, with "\n\n"
     * instead of "\n" when withDoubleNewLine is true.
     */
    fun getDescription(withDoubleNewLine: Boolean = false): String {
        val newLineChar = if (withDoubleNewLine) "\n\n" else "\n"

        // Any of the three lines may be null here, and how nulls and the trailing false are
        // handled is up to formatValues.
        return formatValues(
            arrayOf(
                line1,
                line2,
                line3,
            ),
            newLineChar,
            false
        )
    }
}
