/*
 * One hCaptcha target, made of a path and a list of method strings; both are optional and read by
 * Gson.
 */
package net.quamera.customer.lib.data.config

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class HCaptchaTarget(@SerializedName("path") val path: String? = null,
                     @SerializedName("methods") val methods: List<String>? = null
) : Serializable
