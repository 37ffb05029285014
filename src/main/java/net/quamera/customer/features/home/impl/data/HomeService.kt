/*
 * Declares the one Retrofit call that fetches the home screen payload as a HomeResponseDto.
 */
package net.quamera.customer.features.home.impl.data

import net.quamera.customer.features.home.impl.data.model.HomeResponseDto
import retrofit2.http.GET
import retrofit2.http.Query

public interface HomeService {
    /**
     * Retrofit leaves out any query parameter whose argument is null, while the flags in the path
     * are always sent.
     */
    @GET("my_quamera/?no_thumbs=true&category_icon_version=2.1")
    public suspend fun get(
        @Query("gender") gender: String?,
        @Query("notification_id") notificationId: Int?,
        @Query("geo_location") geoLocation: String?,
    ): HomeResponseDto
}
