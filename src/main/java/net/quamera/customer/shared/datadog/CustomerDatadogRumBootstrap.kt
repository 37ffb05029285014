package net.quamera.customer.shared.datadog

import android.app.Application
import net.quamera.customer.R
import net.quamera.customer.basic.logic.resolvers.BasicCacheResolver
import net.quamera.shared.datadog.api.DatadogCredentials
import net.quamera.shared.datadog.api.DatadogInitOptions
import net.quamera.shared.datadog.api.DatadogRumClient
import net.quamera.shared.datadog.api.DatadogRumConfig
import net.quamera.shared.datadog.api.InitialTrackingConsent

/**
 * Assembles the customer app's [DatadogRumConfig]: credentials from the string resources, the
 * environment derived from the selected server, pending tracking consent, and a callback that
 * seeds the RUM global attributes via [CustomerDatadogRumAttributes].
 */
object CustomerDatadogRumBootstrap {

    // Datadog environment names.
    private const val PROD_ENV = "prod"
    /**
     * Only a server marked isDev reports as test. Every other selected server reports as prod.
     */
    private const val TEST_ENV = "test"

    /**
     * The onAfterRumEnabled lambda reads the cache when it is invoked, not when this config is built,
     * so attributes reflect the state at that moment.
     */
    fun createConfig(
        application: Application,
        cacheResolver: BasicCacheResolver,
        rumClient: DatadogRumClient,
    ): DatadogRumConfig = DatadogRumConfig(
        credentials = DatadogCredentials(
            clientToken = application.getString(R.string.datadog_client_token),
            applicationId = application.getString(R.string.datadog_app_id),
            environmentName = if (cacheResolver.selectedServer.isDev) TEST_ENV else PROD_ENV,
        ),
        initOptions = DatadogInitOptions(initialTrackingConsent = InitialTrackingConsent.PENDING),
        onAfterRumEnabled = {
            CustomerDatadogRumAttributes.seedDefaultRumGlobalAttributes(rumClient, cacheResolver)
        },
    )
}
