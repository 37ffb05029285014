/*
 * Declares the content-reporting endpoints, which share one v2 path. The GET fetches the list of
 * report reasons, and the POST sends a filled-in Report body and returns EmptyResponse.
 */
package net.quamera.customer.lib.connection.request.cust

import net.quamera.customer.lib.connection.response.cust.EmptyResponse
import net.quamera.customer.lib.connection.response.cust.ReportContentReasonsResponse
import net.quamera.customer.lib.data.cust.Report
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface ReportContentRequest {

    @GET("report_inappropriate_content/v2/")
    fun getReasons(): Call<ReportContentReasonsResponse>

    @POST("report_inappropriate_content/v2/")
    fun post(@Body report: Report): Call<EmptyResponse>

}
