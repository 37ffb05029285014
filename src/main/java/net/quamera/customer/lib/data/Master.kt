/*
 * Wraps one optional domain value read from JSON.
 */
package net.quamera.customer.lib.data

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Master(
    @SerializedName("domain")
    val domain: String? = null
) : Serializable {
    companion object {
        /**
         * Fixed version id for Java serialization of this class.
         */
        private const val serialVersionUID = 2860515682965967176L
    }
}
