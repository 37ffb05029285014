/*
 * Gson reads the hyphenated JSON strings into these underscore-named constants through
 * @SerializedName.
 */
package net.quamera.customer.config.impl.data.model

import com.google.gson.annotations.SerializedName

enum class DsaCompliantDto {
    @SerializedName("compliant")
    COMPLIANT,
    @SerializedName("semi-compliant")
    SEMI_COMPLIANT,
    @SerializedName("non-compliant")
    NON_COMPLIANT,
}
