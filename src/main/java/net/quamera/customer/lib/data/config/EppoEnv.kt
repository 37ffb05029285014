/*
 * Two environment values, TEST and PROD, matched from the JSON strings "test" and "prod".
 */
package net.quamera.customer.lib.data.config

import com.google.gson.annotations.SerializedName

enum class EppoEnv {
    @SerializedName("test")
    TEST,
    @SerializedName("prod")
    PROD
}
