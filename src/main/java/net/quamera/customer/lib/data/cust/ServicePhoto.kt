/*
 * Gson maps JSON into this Serializable photo record, which holds a URL and a nested summary of
 * its service.
 */
package net.quamera.customer.lib.data.cust

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class ServicePhoto(
    @SerializedName("id")
    val id: Int = 0,
    @SerializedName("url")
    val url: String? = null,
    @SerializedName("service")
    val service: Service? = null,
): Serializable {

    /**
     * Only the service's id, name and description are read here; id is 0 when its key is absent.
     */
    data class Service(
        @SerializedName("id")
        val id: Int = 0,
        @SerializedName("name")
        val name: String? = null,
        @SerializedName("description")
        val description: String? = null,
    ): Serializable
}
