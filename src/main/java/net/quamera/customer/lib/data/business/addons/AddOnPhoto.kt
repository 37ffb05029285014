/*
 * Photo of an add-on with a nullable id and url, read by Gson and Serializable like AddOn.
 */
package net.quamera.customer.lib.data.business.addons

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class AddOnPhoto(
    @SerializedName("id")
    var id: Int? = null,
    @SerializedName("url")
    var url: String? = null
) : Serializable
