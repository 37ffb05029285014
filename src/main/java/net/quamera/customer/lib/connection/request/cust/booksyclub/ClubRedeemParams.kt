/*
 * Body of the club redemption POST: the number of points to spend.
 */
package net.quamera.customer.lib.connection.request.cust.booksyclub

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class ClubRedeemParams(
    @SerializedName("points") val points: Int
) : Serializable
