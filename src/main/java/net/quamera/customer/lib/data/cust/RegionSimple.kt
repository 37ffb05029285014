/*
 * Open base class that holds a region id, which is 0 when the JSON omits it.
 */
package net.quamera.customer.lib.data.cust

import com.google.gson.annotations.SerializedName
import java.io.Serializable

open class RegionSimple(
    @SerializedName("id")
    var id: Int = 0
) : Serializable
