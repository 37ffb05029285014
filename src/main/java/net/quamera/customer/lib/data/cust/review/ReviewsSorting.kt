package net.quamera.customer.lib.data.cust.review

import com.google.gson.annotations.SerializedName

/**
 * String conversion gives the "ordering" query value, the same text Gson writes.
 */
enum class ReviewsSorting(private val value: String) {
    @SerializedName("-created")
    NEWEST("-created"),

    @SerializedName("created")
    OLDEST("created"),

    @SerializedName("-rank")
    HIGHEST_RATED("-rank"),

    @SerializedName("rank")
    LOWEST_RATED("rank");

    override fun toString() = value
}
