/*
 * Maps variant strings to enum constants, both when Gson reads the serialized names and when
 * fromString looks up a value.
 */
package net.quamera.customer.lib.data.featuremanagement

import com.google.gson.annotations.SerializedName

@Deprecated("For new experiments use experiments functions returning String?")
enum class ExperimentVariant(val value: String) {
    @SerializedName("control")
    CONTROL("control"),

    @SerializedName("a")
    A("a"),

    @SerializedName("variant_A")
    VARIANT_A("variant_A"),

    @SerializedName("variant_B")
    VARIANT_B("variant_B");

    companion object {
        /**
         * The match is exact and case-sensitive, so null or "Control" returns null.
         */
        fun fromString(value: String?) = entries.find { it.value == value }
    }
}
