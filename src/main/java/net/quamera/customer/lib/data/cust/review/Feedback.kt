/*
 * A yes/no feedback value that Gson reads and writes as "Y" or "N".
 */
package net.quamera.customer.lib.data.cust.review

import com.google.gson.annotations.SerializedName

enum class Feedback {

    @SerializedName("Y")
    YES,

    @SerializedName("N")
    NO

}
