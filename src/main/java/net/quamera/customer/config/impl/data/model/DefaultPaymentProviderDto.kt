/*
 * Gson maps the JSON string "stripe" to STRIPE; other strings give null.
 */
package net.quamera.customer.config.impl.data.model

import com.google.gson.annotations.SerializedName

enum class DefaultPaymentProviderDto {
    @SerializedName("stripe")
    STRIPE,
}
