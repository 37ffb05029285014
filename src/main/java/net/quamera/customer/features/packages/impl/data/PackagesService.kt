/*
 * Retrofit declaration of the packages endpoint: the business id fills the path; page and per_page
 * become query parameters.
 */
package net.quamera.customer.features.packages.impl.data

import net.quamera.customer.features.packages.impl.data.model.PackagesResponseDto
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface PackagesService {

    /**
     * The return type is nullable, and RealPackagesRepository turns null into an empty page.
     */
    @GET("me/businesses/{id}/packages/")
    suspend fun getPackages(
        @Path("id") businessId: Int,
        @Query("page") page: Int,
        @Query("per_page") perPage: Int,
    ): PackagesResponseDto?
}
