/*
 * Adds a name to RegionSimple's id, but the data-class equals and hashCode compare name only, not
 * id.
 */
package net.quamera.customer.lib.data.cust

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Region(
        @SerializedName("name")
        val name: String? = null)
    : RegionSimple(), Serializable
