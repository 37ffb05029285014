/*
 * Gson maps each lowercase snake_case JSON value onto one of five background constants, and turns
 * any unlisted value into null rather than an error.
 */
package net.quamera.customer.lib.data.payments.attentiongetters

import com.google.gson.annotations.SerializedName

enum class AttentionGetterBackgroundType {
    @SerializedName("negative_light")
    NEGATIVE_LIGHT,

    @SerializedName("warning_light")
    WARNING_LIGHT,

    @SerializedName("positive_light")
    POSITIVE_LIGHT,

    @SerializedName("violet_light")
    VIOLET_LIGHT,

    @SerializedName("sea_light")
    SEA_LIGHT,
}
