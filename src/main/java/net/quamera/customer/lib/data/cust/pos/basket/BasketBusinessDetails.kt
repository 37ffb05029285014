/*
 * Name and address of the business on a basket, both optional strings mapped from the JSON keys
 * name and address.
 */
package net.quamera.customer.lib.data.cust.pos.basket

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class BasketBusinessDetails(
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("address")
    val address: String? = null
) : Serializable
