/*
 * Supplies fixed responses to the splash screen's network requests for tests. mockSplashRequests
 * registers one stub each for ConfigRequest, AlternateConfigRequest and MyQuameraRequest with a
 * MockRequestsResolver. Each stub wraps a value held on this object in a SimpleCall, so tests can
 * compare what splash produced against those same instances.
 */
package net.quamera.customer.mvvm.base.mocks

import net.quamera.customer.basic.logic.mocks.resolvers.SimpleCall
import net.quamera.customer.lib.connection.request.config.AlternateConfigRequest
import net.quamera.customer.lib.connection.request.config.ConfigRequest
import net.quamera.customer.lib.connection.request.cust.MyQuameraRequest
import net.quamera.customer.lib.connection.response.cust.MyQuameraResponse
import net.quamera.customer.lib.data.config.Config
import net.quamera.customer.lib.data.cust.Category
import net.quamera.customer.lib.data.cust.Gender
import net.quamera.customer.mvvm.base.mocks.resolvers.MockRequestsResolver
import retrofit2.Call

object SplashMocked {

    // Three separate instances, so a test can tell by identity which config splash received.
    val config = Config()

    val alternateConfig = Config()

    val cachedConfig = Config()

    /**
     * Carries two categories, ids 111 and 222; every MyQuameraRequest stub call returns this same
     * instance.
     */
    val myQuameraResponse = MyQuameraResponse(
        categories = listOf(Category(id = 111), Category(id = 222))
    )

    fun MockRequestsResolver.mockSplashRequests() = mockRequests(
        object : ConfigRequest {
            // Country is ignored, so any argument, null included, yields the same config.
            override fun get(country: String?): Call<Config> = SimpleCall(config)
        },
        object : AlternateConfigRequest {
            override fun get(country: String?): Call<Config> = SimpleCall(alternateConfig)
        },
        object : MyQuameraRequest {
            // Gender, notification id and location are all ignored.
            override fun get(
                    gender: Gender?,
                    popUpNotificationId: Int?,
                    geoLocation: String?
            ): Call<MyQuameraResponse> = SimpleCall(myQuameraResponse)
        }
    )
}
