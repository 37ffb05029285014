/*
 * Sort orders whose Gson names match the strings that toString returns and that getFromString
 * looks up.
 */
package net.quamera.customer.lib.data.cust

import com.google.gson.annotations.SerializedName

enum class SortOrder(private val value: String) {

    @SerializedName("distance")
    DISTANCE("distance"),
    @SerializedName("score")
    SCORE("score"),
    @SerializedName("top_rated")
    TOP_RATED("top_rated");

    override fun toString() = value

    companion object {

        @JvmStatic
        fun getFromString(sortOrder: String?): SortOrder? {
            // The match ignores case, so "Top_Rated" yields TOP_RATED; null or unknown input falls
            // through to null.
            entries.forEach { if (it.value.equals(sortOrder,true)) return it }
            return null
        }

        @JvmStatic
        val default get() = SCORE

    }
}
