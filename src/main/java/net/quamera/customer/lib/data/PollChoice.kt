/*
 * Describes one poll option with its display text, internal name and description, plus a flag read
 * from has_custom_text.
 */
package net.quamera.customer.lib.data

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PollChoice(
    @SerializedName("id")
    val id: Int = 0,
    @SerializedName("choice")
    val choice: String? = null,
    @SerializedName("internal_name")
    val internalName: String? = null,
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("has_custom_text")
    val hasCustomText: Boolean = false
) : Serializable
