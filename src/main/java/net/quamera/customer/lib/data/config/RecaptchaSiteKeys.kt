package net.quamera.customer.lib.data.config

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Recaptcha site key for the platform
 */
class RecaptchaSiteKeys(
    // Android
    @SerializedName("android") val android: String? = null
) : Serializable
