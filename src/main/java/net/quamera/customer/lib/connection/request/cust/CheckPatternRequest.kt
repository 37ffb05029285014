/*
 * Declares a Retrofit call that posts a pattern hash as a path segment and receives a
 * CheckPatternResponse.
 */
package net.quamera.customer.lib.connection.request.cust

import net.quamera.customer.lib.connection.response.cust.CheckPatternResponse
import retrofit2.Call
import retrofit2.http.POST
import retrofit2.http.Path

interface CheckPatternRequest {

    @POST("check_pattern/{pattern}/")
    fun post(@Path("pattern") patternHash: String): Call<CheckPatternResponse>
}
