/*
 * Holds only a resource's id and name, each null when its JSON key is missing.
 */
package net.quamera.customer.lib.data.business.resource

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ResourceSimplified(
    @SerializedName("id")
    val id: Int? = null,

    @SerializedName("name")
    val name: String? = null,
    ) : Serializable
