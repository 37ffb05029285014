/*
 * Maps experiment variant strings to constants, for Gson through SerializedName and for manual
 * lookup by exact match.
 */
package net.quamera.customer.lib.connection.response.experiment

import com.google.gson.annotations.SerializedName

enum class ExperimentVariant(val value: String) {
    @SerializedName("control")
    CONTROL("control"),

    @SerializedName("a")
    A("a"),

    @SerializedName("b")
    B("b"),

    @SerializedName("variant_A")
    VARIANT_A("variant_A"),

    @SerializedName("variant_B")
    VARIANT_B("variant_B");

    companion object {
        /**
         * Case-sensitive: "a" gives A, while "A" or null gives null.
         */
        fun fromString(value: String?): ExperimentVariant? {
            return entries.find { it.value == value }
        }
    }
}
