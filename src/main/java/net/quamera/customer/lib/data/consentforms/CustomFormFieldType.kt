/*
 * The kinds of consent form field, read by Gson from lowercase strings.
 */
package net.quamera.customer.lib.data.consentforms

import com.google.gson.annotations.SerializedName

enum class CustomFormFieldType {
    @SerializedName("text")
    TEXT,

    @SerializedName("input")
    INPUT,

    @SerializedName("checkbox")
    CHECKBOX
}
