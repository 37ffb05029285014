/*
 * Lists the status kinds an availability entry can carry, read by Gson from lowercase JSON
 * strings.
 */
package net.quamera.customer.lib.data.business.resource

import com.google.gson.annotations.SerializedName
import java.io.Serializable

enum class ResourceAvailabilityType : Serializable {
    @SerializedName("ok")
    OK,

    @SerializedName("info")
    INFO,

    @SerializedName("error")
    ERROR
}
