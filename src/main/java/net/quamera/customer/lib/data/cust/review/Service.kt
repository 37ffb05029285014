/*
 * Holds one optional name, read from the JSON key "name" by Gson.
 */
package net.quamera.customer.lib.data.cust.review

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Service(
        @SerializedName("name") override val name: String? = null) : Serializable, NamedObject
