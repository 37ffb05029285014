/*
 * Holds a category's id, read by Gson from "id" and defaulting to 0.
 */
package net.quamera.customer.lib.data.cust

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class CategorySimple(

    @SerializedName("id")
    val id: Int = 0,

    ) : Serializable
