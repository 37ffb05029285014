package net.quamera.customer.features.giftcards.impl.templates.data

import net.quamera.customer.features.giftcards.impl.templates.data.model.GiftCardTemplatesResponseDto
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Service used to access gift cards APIs.
 *
 * It keeps no state or caches and therefore shouldn't be used directly. Consider using
 * [GiftCardsRepository] instead.
 */
internal interface GiftCardsService {

    /**
     * Returns available gift card templates provided by a business:
     *
     * ```
     * GET "me/businesses/$id/voucher_templates/"
     * ```
     */
    @GET("me/businesses/{id}/voucher_templates/")
    suspend fun getGiftCardTemplates(
        @Path("id") businessId: Int,
        @Query("page") page: Int,
        @Query("per_page") perPage: Int,
    ): GiftCardTemplatesResponseDto
}
