/*
 * Holds one policy text tagged as a booking or safety rule. Either field is null when the JSON
 * leaves it out.
 */
package net.quamera.customer.lib.data.business

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class PoliciesAndSafetyRule(
    @SerializedName("text")
    val text: String? = null,

    @SerializedName("type")
    val type: Type? = null
) : Serializable {

    enum class Type( private val value: String) {
        @SerializedName("booking")
        BOOKING("booking"),

        @SerializedName("safety")
        SAFETY("safety");

        /**
         * Gives the same string as the SerializedName, for example "safety".
         */
        override fun toString(): String = value
    }
}
