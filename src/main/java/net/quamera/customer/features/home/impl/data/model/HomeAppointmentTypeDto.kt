/*
 * Maps the JSON strings "single" and "multi" to constants, and Gson turns any other value into
 * null.
 */
package net.quamera.customer.features.home.impl.data.model

import com.google.gson.annotations.SerializedName

@Suppress("EnumNaming", "JSON_FORMAT_REDUNDANT")
public enum class HomeAppointmentTypeDto {
    @SerializedName("single")
    Single,

    @SerializedName("multi")
    Multi,
}
