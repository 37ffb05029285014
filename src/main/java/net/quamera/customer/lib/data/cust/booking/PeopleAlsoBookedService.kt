/*
 * A service that Gson reads from JSON and that can be Java-serialized. `id` defaults to 0, and
 * `photos` and `name` default to null.
 */
package net.quamera.customer.lib.data.cust.booking

import com.google.gson.annotations.SerializedName

import java.io.Serializable

import net.quamera.customer.lib.data.cust.SimpleImage

class PeopleAlsoBookedService(

    @SerializedName("id")
    val id: Int = 0,

    @SerializedName("photos")
    val photos: List<SimpleImage>? = null,

    @SerializedName("name")
    val name: String? = null

): Serializable
