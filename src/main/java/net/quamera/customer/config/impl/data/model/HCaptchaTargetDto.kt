/*
 * Gson model of one target: a path and its list of methods, both nullable.
 */
package net.quamera.customer.config.impl.data.model

import com.google.gson.annotations.SerializedName

data class HCaptchaTargetDto(
    @SerializedName("path") val path: String? = null,
    @SerializedName("methods") val methods: List<String>? = null,
)
