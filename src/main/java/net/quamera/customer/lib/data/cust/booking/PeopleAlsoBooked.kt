/*
 * Holds a business and a service variant that Gson reads from JSON and that can be
 * Java-serialized. Both default to null.
 */
package net.quamera.customer.lib.data.cust.booking

import com.google.gson.annotations.SerializedName

import java.io.Serializable

import net.quamera.customer.lib.data.Business

class PeopleAlsoBooked(

    @SerializedName("business")
    val business: Business? = null,

    @SerializedName("service_variant")
    val serviceVariant: PeopleAlsoBookedServiceVariant? = null

) : Serializable
