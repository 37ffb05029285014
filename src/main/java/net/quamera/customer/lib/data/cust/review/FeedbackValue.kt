/*
 * Wraps one optional `Feedback`. `@JvmOverloads` also gives Java callers a constructor with no
 * arguments.
 */
package net.quamera.customer.lib.data.cust.review

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class FeedbackValue @JvmOverloads constructor(

    @SerializedName("feedback")
    val feedback: Feedback? = null

) : Serializable
