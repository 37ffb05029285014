package net.quamera.customer.lib.data.config

import com.google.gson.annotations.SerializedName

/**
 * The feature-flag environment the config names; Gson maps the lowercase strings.
 */
enum class LdEnv {
    @SerializedName("test")
    TEST,
    @SerializedName("prod")
    PROD
}
