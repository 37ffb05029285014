/*
 * Gson model holding the Android site key, null when "android" is absent.
 */
package net.quamera.customer.config.impl.data.model

import com.google.gson.annotations.SerializedName

data class HCaptchaSiteKeysDto(
    @SerializedName("android") val android: String? = null,
)
