/*
 * Retrofit GET for the details of one package, addressed by a business ID and a package ID placed
 * in the path.
 */
package net.quamera.customer.lib.connection.request.cust.packages

import net.quamera.customer.lib.connection.response.cust.packages.PackageDetailsResponse

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path

interface PackageDetailsRequest {

    /**
     * For business 12 and package 7, the path becomes me/businesses/12/packages/7/.
     */
    @GET("me/businesses/{businessId}/packages/{packageId}/")
    fun get(
        @Path("businessId") businessId: Int,
        @Path("packageId") packageId: Int,
    ): Call<PackageDetailsResponse>
}
