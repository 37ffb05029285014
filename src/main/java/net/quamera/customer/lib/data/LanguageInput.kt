/*
 * Wraps one language string that Gson serializes under the key "language".
 */
package net.quamera.customer.lib.data

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class LanguageInput(
    @SerializedName("language")
    val language: String
): Serializable
