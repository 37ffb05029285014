/*
 * Retrofit API that fetches one business by id. Each query flag is sent as 1 or 0 and defaults to
 * 1, so callers pass only the flags they change.
 */
package net.quamera.customer.features.businessdetails.impl.data

import net.quamera.customer.features.businessdetails.impl.data.model.BusinessDetailsResponseDto
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface BusinessDetailsService {
    /**
     * The id fills the {id} segment, and the trailing slash stays part of the request path.
     */
    @GET("businesses/{id}/")
    suspend fun getBusinessDetails(
        @Path("id") id: Int,
        @Query("include_venues") includeVenues: Int = 1,
        @Query("no_thumbs") noThumbs: Int = 1,
        @Query("with_combos") withCombos: Int = 1,
        @Query("with_markdown") withMarkdown: Int = 1,
    ): BusinessDetailsResponseDto
}
