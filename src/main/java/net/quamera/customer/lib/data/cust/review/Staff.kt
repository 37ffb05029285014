/*
 * Staff member named in a review, read from JSON and shown through NamedObject.
 */
package net.quamera.customer.lib.data.cust.review

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class Staff(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("name") override val name: String? = null
) : Serializable, NamedObject
