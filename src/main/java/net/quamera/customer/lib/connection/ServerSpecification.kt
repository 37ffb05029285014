/*
 * Serializable description of a backend with a name, base address, API key and three flags.
 * SerializedName fixes the Gson keys, so renaming properties does not change the JSON.
 */
package net.quamera.customer.lib.connection

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class ServerSpecification(
    @SerializedName("m_name")
    val name: String,
    @SerializedName("m_address")
    val address: String,
    @SerializedName("m_api_key")
    val apiKey: String,
    @SerializedName("m_is_editable")
    val isEditable: Boolean = false,
    @SerializedName("m_is_dev")
    val isDev: Boolean = false,
    @SerializedName("m_is_local")
    val isLocal: Boolean = false
) : Serializable {

    /**
     * A fixed serialVersionUID keeps Java-serialized instances readable after compatible class
     * changes.
     */
    companion object {
        private const val serialVersionUID = -8058304939644051180L
    }
}
