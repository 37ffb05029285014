/*
 * Declares the my_quamera GET, with fixed flags for no thumbnails and a category icon version. Any
 * null gender, notification id or geo location is omitted from the query.
 */
package net.quamera.customer.lib.connection.request.cust

import net.quamera.customer.lib.connection.response.cust.MyQuameraResponse
import net.quamera.customer.lib.data.cust.Gender
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface MyQuameraRequest {

    @GET("my_quamera/?no_thumbs=true&category_icon_version=2.1")
    fun get(
        @Query("gender") gender: Gender?,
        @Query("notification_id") popUpNotificationId: Int?,
        @Query("geo_location") geoLocation: String?,
    ): Call<MyQuameraResponse>

}
