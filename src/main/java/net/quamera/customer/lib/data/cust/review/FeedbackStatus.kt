/*
 * Counts of yes and no feedback, read from the JSON keys "Y" and "N". Both default to 0.
 */
package net.quamera.customer.lib.data.cust.review

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class FeedbackStatus(

    @SerializedName("Y")
    val yesCount: Int = 0,

    @SerializedName("N")
    val noCount: Int = 0

) : Serializable
