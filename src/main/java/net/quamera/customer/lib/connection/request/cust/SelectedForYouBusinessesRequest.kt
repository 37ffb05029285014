/*
 * Declares a GET of recommended businesses in which triggerSource is required. The other three
 * arguments default to null and are omitted when null, so get(triggerSource = x) sends only
 * trigger_source.
 */
package net.quamera.customer.lib.connection.request.cust

import net.quamera.customer.lib.connection.response.cust.SelectedForYouBusinessesResponse
import net.quamera.customer.lib.data.cust.Gender
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface SelectedForYouBusinessesRequest {

    @GET("my_quamera/recommended_new/")
    fun get(
        @Query("gender") gender: Gender? = null,
        @Query("categories_ids") categoryIds: String? = null,
        @Query("location_geo") locationGeo: String? = null,
        @Query("trigger_source") triggerSource: String,
    ): Call<SelectedForYouBusinessesResponse>

}
