/*
 * Declares a body-less Retrofit POST to the booksyclub dismiss path, answered with EmptyResponse.
 */
package net.quamera.customer.lib.connection.request.cust.booksyclub

import net.quamera.customer.lib.connection.response.cust.EmptyResponse

import retrofit2.Call
import retrofit2.http.POST

interface QuameraClubDismissRequest {
    @POST("me/booksyclub/dismiss/")
    fun dismiss(): Call<EmptyResponse>
}
