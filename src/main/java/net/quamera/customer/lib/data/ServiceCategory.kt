/*
 * Groups services under a named category read from JSON; categories sort by their order field, and
 * the fixed serialVersionUID keeps Java serialization stable.
 */
package net.quamera.customer.lib.data

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ServiceCategory(
        @SerializedName("id")
        val id: Int? = null,
        @SerializedName("name")
        var name: String? = null,
        @SerializedName("order")
        val order: Int? = null,
        @SerializedName("services")
        val services: List<Service>? = null,
        @SerializedName("show_first")
        val showFirst: Int? = null
) : Comparable<ServiceCategory>, Serializable {
    /**
     * compareValues puts a null order before any number, so unordered categories sort first; equal
     * orders compare as 0.
     */
    override fun compareTo(other: ServiceCategory) = compareValues(order, other.order)

    companion object {
        private const val serialVersionUID: Long = 3378450626347406188L
    }
}
