/*
 * A business id plus a boolean flag, read from the JSON keys m_id and source.
 */
package net.quamera.customer.lib.data

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class BookmarkedBusiness(
    @SerializedName("m_id")
    val id: Int,
    @SerializedName("source")
    var fromDeeplink: Boolean
) : Serializable {

    /**
     * Only sets the flag to true; nothing here clears it.
     */
    fun setFromDeepLink() {
        fromDeeplink = true
    }
}
