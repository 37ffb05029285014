/*
 * Pushes a newly received config or account response into the shared cache and request layer.
 * handleObtainedConfigAndResetData first stores the config through handleObtainedConfig, then
 * settles the API country and passes it on to the cache, Request, crash reporting and analytics,
 * in that order. handleObtainedAccount stores the access token, marks the customer as logged in
 * and, for email logins only, remembers the email.
 */
package net.quamera.customer.utils

import kotlin.jvm.JvmStatic

import net.quamera.common.base.utils.StringUtils
import net.quamera.common.base.utils.StringUtils.letNotEmpty
import net.quamera.customer.basic.logic.resolvers.BasicExternalToolsAppResolver
import net.quamera.customer.basic.logic.utils.account.AccountUtils
import net.quamera.customer.lib.connection.request.Request
import net.quamera.customer.lib.connection.response.cust.AccountResponse
import net.quamera.customer.lib.data.LoginMethod
import net.quamera.customer.lib.data.config.Config
import net.quamera.customer.mvvm.base.resolvers.CacheResolver
import net.quamera.customer.mvvm.base.resolvers.RequestsResolver
import net.quamera.customer.utils.analytics.AnalyticsResolver

object BasicResponsesUtils {

    fun handleObtainedConfigAndResetData(
        config: Config,
        requestsResolver: RequestsResolver,
        cacheResolver: CacheResolver,
        analyticsResolver: AnalyticsResolver,
        externalToolsResolver: BasicExternalToolsAppResolver,
    ) {
        handleObtainedConfig(config, requestsResolver, cacheResolver)

        // The cached country takes precedence over the config's country code, which is used only
        // when the cached lookup through letNotEmpty yields null.
        val country = cacheResolver.getApiCountry().letNotEmpty { it }
            ?: config.countryConfig?.code
        val countryLowercase = country?.lowercase()

        cacheResolver.commitString(
            "api_country",
            countryLowercase
        )
        // Kept equal to the cached value, so this may be null when neither source supplies a
        // country.
        Request.apiCountry = countryLowercase

        // The crash-report key is set only when a country is known.
        countryLowercase?.let {
            externalToolsResolver.firebaseCrashlyticsSetCustomKey(
                "Country",
                it
            )
        }

        analyticsResolver.updateFirebaseUserProperties()
    }

    fun handleObtainedConfig(
        config: Config,
        requestsResolver: RequestsResolver,
        cacheResolver: CacheResolver,
    ) {
        cacheResolver.setConfig(config)
        requestsResolver.setConfig(config)
    }

    @JvmStatic
    fun handleObtainedAccount(
        accountResponse: AccountResponse,
        cacheResolver: CacheResolver,
        analyticsResolver: AnalyticsResolver,
        externalToolsResolver: BasicExternalToolsAppResolver,
    ) {
        // A missing token is stored as an empty string, not null.
        cacheResolver.accessToken = accountResponse.accessToken.orEmpty()

        AccountUtils.setLoggedInAccount(
            accountResponse.customer,
            cacheResolver,
            analyticsResolver,
            externalToolsResolver,
        )

        // Only when login method is email.
        if (LoginMethod.toLoginMethod(cacheResolver.getString("login_method")) == LoginMethod.EMAIL) {
            // The stored email is null when the response carries no customer.
            cacheResolver.commitString(
                "user",
                accountResponse.customer?.email,
            )
        }
    }

}
