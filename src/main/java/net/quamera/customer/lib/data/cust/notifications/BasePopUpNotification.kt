/*
 * Base pop-up holding only an id, defaulted to 0; several pop-up types here extend it.
 */
package net.quamera.customer.lib.data.cust.notifications

import com.google.gson.annotations.SerializedName

import java.io.Serializable

open class BasePopUpNotification(
    @SerializedName("id")
    open val id: Int = 0
) : Serializable
