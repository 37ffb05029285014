package net.quamera.customer.lib.data.cust

import com.google.gson.annotations.SerializedName

/**
 * The code is what Gson writes and what a request sends as its "gender" query value.
 */
enum class Gender(val code: String) {
    @SerializedName("M")
    MALE("M"),

    @SerializedName("F")
    FEMALE("F"),

    @SerializedName("R")
    REFUSED("R");

    override fun toString(): String = code
}
