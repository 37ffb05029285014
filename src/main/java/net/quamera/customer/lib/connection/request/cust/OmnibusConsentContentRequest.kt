/*
 * Declares a parameterless GET for the omnibus consent content. Unlike most paths here, this one
 * has no trailing slash.
 */
package net.quamera.customer.lib.connection.request.cust

import net.quamera.customer.lib.connection.response.cust.OmnibusConsentContentResponse
import retrofit2.Call
import retrofit2.http.GET

interface OmnibusConsentContentRequest {

    @GET("omnibus_consent_content")
    fun get(): Call<OmnibusConsentContentResponse>
}
