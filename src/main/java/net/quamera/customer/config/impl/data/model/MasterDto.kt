/*
 * Gson model holding a single domain string, null when "domain" is missing.
 */
package net.quamera.customer.config.impl.data.model

import com.google.gson.annotations.SerializedName

data class MasterDto(
    @SerializedName("domain") val domain: String? = null,
)
