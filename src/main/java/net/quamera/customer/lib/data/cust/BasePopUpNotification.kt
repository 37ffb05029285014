/*
 * Serializable base for pop-up payloads, holding only the JSON id, which defaults to 0.
 */
package net.quamera.customer.lib.data.cust

import com.google.gson.annotations.SerializedName

import java.io.Serializable

open class BasePopUpNotification(
    @SerializedName("id")
    val id: Int = 0
) : Serializable
