/*
 * Wraps a single boolean read from the JSON key source.
 */
package net.quamera.customer.lib.data

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Source(
        @SerializedName("source") val source: Boolean
) : Serializable
