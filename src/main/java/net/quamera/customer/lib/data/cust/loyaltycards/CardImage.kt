/*
 * Holds a card image's name and URL, both nullable, mapped by Gson from JSON.
 */
package net.quamera.customer.lib.data.cust.loyaltycards

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class CardImage(
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("url")
    val url: String? = null
) : Serializable
