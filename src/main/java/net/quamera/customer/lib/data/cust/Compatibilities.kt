/*
 * Holds a prepayment flag parsed by Gson, which is false when absent.
 */
package net.quamera.customer.lib.data.cust

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlin.jvm.JvmStatic

data class Compatibilities(
    @SerializedName("prepayment") private val prepayment: Boolean = false
) : Serializable {

    companion object {
        /**
         * Each access builds a new instance with prepayment enabled, reachable from Java as a
         * static getter.
         */
        @JvmStatic
        val default: Compatibilities
            get() = Compatibilities(true)
    }
}
