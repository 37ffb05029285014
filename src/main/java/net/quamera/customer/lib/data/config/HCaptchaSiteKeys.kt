/*
 * Holds an optional Android hCaptcha site key, read from the JSON key "android".
 */
package net.quamera.customer.lib.data.config

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class HCaptchaSiteKeys(@SerializedName("android") val android: String? = null) : Serializable
