/*
 * Tells staff members from other resources, read by Gson from the JSON codes "S" and "R".
 */
package net.quamera.customer.lib.data.business.resource

import com.google.gson.annotations.SerializedName
import java.io.Serializable

enum class ResourceType(private val value: String) : Serializable {
    @SerializedName("S")
    STAFF_MEMBER("S"),

    @SerializedName("R")
    RESOURCE("R");

    /**
     * Returns the code, "S" or "R", rather than the enum name.
     */
    override fun toString() = value
}
