/*
 * Gson maps the JSON strings "test" and "prod" to these constants.
 */
package net.quamera.customer.config.impl.data.model

import com.google.gson.annotations.SerializedName

enum class EppoEnvDto {
    @SerializedName("test")
    TEST,

    @SerializedName("prod")
    PROD,
}
