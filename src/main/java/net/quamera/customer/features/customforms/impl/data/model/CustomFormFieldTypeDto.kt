/*
 * Gson matches these constants to lowercase JSON strings through @SerializedName and reads an
 * unrecognized string as null.
 */
package net.quamera.customer.features.customforms.impl.data.model

import com.google.gson.annotations.SerializedName

enum class CustomFormFieldTypeDto {
    @SerializedName("text")
    TEXT,
    @SerializedName("input")
    INPUT,
    @SerializedName("checkbox")
    CHECKBOX
}
