/*
 * Compliance levels read by Gson, each constant matched from the lowercase hyphenated string in
 * its SerializedName.
 */
package net.quamera.customer.lib.data.config

import com.google.gson.annotations.SerializedName

enum class DsaCompliant {
    @SerializedName("compliant")
    COMPLIANT,
    @SerializedName("semi-compliant")
    SEMI_COMPLIANT,
    @SerializedName("non-compliant")
    NON_COMPLIANT,
}
