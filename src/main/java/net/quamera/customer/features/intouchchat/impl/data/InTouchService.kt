/*
 * Declares the older Retrofit chat endpoints as suspend calls, each returning a response object.
 * Paths have no leading slash, so Retrofit resolves them against the configured base URL.
 */
package net.quamera.customer.features.intouchchat.impl.data

import net.quamera.customer.features.intouchchat.impl.data.model.InTouchChannelIdentifiersDto
import net.quamera.customer.features.intouchchat.impl.data.model.InTouchConfigDto
import net.quamera.customer.features.intouchchat.impl.data.model.InTouchHasConversationsDto
import net.quamera.customer.features.intouchchat.impl.data.model.InTouchTokenDto

import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

internal interface InTouchService {

    @GET("me/stream_chat/has_conversations/")
    suspend fun getHasConversations(): InTouchHasConversationsDto

    @GET("me/stream_chat/config/")
    suspend fun getConfig(): InTouchConfigDto

    @POST("me/stream_chat/token/")
    suspend fun postForToken(): InTouchTokenDto

    /**
     * Retrofit puts the business id into the path, and the POST sends no request body.
     */
    @POST("me/businesses/{business_id}/stream_chat/conversations/")
    suspend fun postForChannelIdentifiers(
        @Path("business_id") businessId: Int
    ): InTouchChannelIdentifiersDto
}
