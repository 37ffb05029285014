/*
 * Request body of name, email and phone strings; the fields are private, so other classes never
 * read them directly.
 */
package net.quamera.customer.lib.data.cust.blisting

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class BListingClaimParams(
    @SerializedName("name")
    private val name: String,
    @SerializedName("email")
    private val email: String,
    @SerializedName("phone")
    private val phone: String
) : Serializable
