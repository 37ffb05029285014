/*
 * Declares the suspend Retrofit endpoints of the direct-messaging microservice for fetching
 * config, checking for existing conversations, obtaining channel identifiers and requesting a
 * token. Every path carries transport=stream as a query parameter. A failing call throws instead
 * of returning a value, because each method returns the body type directly and not a Response.
 */
package net.quamera.customer.features.intouchchat.impl.data

import net.quamera.customer.features.intouchchat.impl.data.model.InTouchChannelIdentifiersDto
import net.quamera.customer.features.intouchchat.impl.data.model.InTouchChannelIdentifiersParamsDto
import net.quamera.customer.features.intouchchat.impl.data.model.InTouchConfigDto
import net.quamera.customer.features.intouchchat.impl.data.model.InTouchHasConversationsDto
import net.quamera.customer.features.intouchchat.impl.data.model.InTouchTokenDto
import net.quamera.customer.lib.connection.request.microservices.Microservice
import net.quamera.customer.lib.connection.request.microservices.MicroserviceType

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

@Microservice(microserviceType = MicroserviceType.DIRECT_MESSAGING)
internal interface InTouchDirectMessagingService {

    @GET("config/?transport=$TRANSPORT_STREAM")
    suspend fun getConfig(): InTouchConfigDto

    @GET("has_conversations/?transport=$TRANSPORT_STREAM")
    suspend fun getHasConversations(): InTouchHasConversationsDto

    /**
     * Sends the params as the request body and returns the identifiers of the resulting channel.
     */
    @POST("conversations/?transport=$TRANSPORT_STREAM")
    suspend fun postForChannelIdentifiers(
        @Body params: InTouchChannelIdentifiersParamsDto,
    ): InTouchChannelIdentifiersDto

    @POST("token/?transport=$TRANSPORT_STREAM")
    suspend fun postForToken(): InTouchTokenDto

    private companion object {
        /**
         * The value must be a compile-time const so it can be interpolated into the annotation
         * path strings.
         */
        private const val TRANSPORT_STREAM = "stream"
    }
}
