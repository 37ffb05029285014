/*
 * Gson maps the JSON string "versum" to the single VERSUM constant.
 */
package net.quamera.customer.lib.data.business

import com.google.gson.annotations.SerializedName

enum class BusinessPartner {
    @SerializedName("versum")
    VERSUM
}
