/*
 * Gender values as sent over the wire, which Gson writes as "M", "F" or "R".
 */
package net.quamera.customer.customer.impl.data.model

import com.google.gson.annotations.SerializedName

enum class GenderDto {
    @SerializedName("M")
    MALE,

    @SerializedName("F")
    FEMALE,

    @SerializedName("R")
    REFUSED
}
