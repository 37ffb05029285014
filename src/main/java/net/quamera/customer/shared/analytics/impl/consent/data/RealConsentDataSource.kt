/*
 * Sends each service's consent decision either to the analytics engine or to the Datadog and
 * Talsano helpers, and reports whether consent handling is switched on. The feature flag and the
 * cached config are read through resolvers that come from the application context, and both
 * resolvers are created lazily on first use. setConsent pairs the service's grant state with the
 * cached GDPR flag, then dispatches on the service.
 */
package net.quamera.customer.shared.analytics.impl.consent.data

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import net.quamera.customer.basic.logic.resolvers.BasicExternalToolsAppResolver
import net.quamera.customer.basic.logic.resolvers.providers.ResolversProvider
import net.quamera.customer.basic.logic.utils.asResolversProvider
import net.quamera.customer.mvvm.base.resolvers.CacheResolver
import net.quamera.customer.utils.TalsanoUtils
import net.quamera.customer.utils.datadog.DatadogUtils
import net.quamera.customer.utils.featuremanagement.FeatureFlags
import net.quamera.customer.utils.mvvm.provideCacheResolver
import net.quamera.shared.analytics.api.AnalyticsEngine
import net.quamera.shared.analytics.api.consent.model.ConsentService
import net.quamera.shared.analytics.api.consent.model.ServiceConsent
import net.quamera.shared.analytics.api.model.Consent
import net.quamera.shared.analytics.impl.consent.data.ConsentDataSource
import net.quamera.shared.analytics.api.appsflyer
import net.quamera.shared.analytics.api.branch
import net.quamera.shared.analytics.api.facebook
import net.quamera.shared.analytics.api.firebase
import net.quamera.shared.analytics.api.segment

class RealConsentDataSource @Inject constructor(
  @ApplicationContext private val context: Context,
  private val analyticsEngine: AnalyticsEngine
) : ConsentDataSource {

  private val resolversProvider: ResolversProvider = context.asResolversProvider()
  private val basicExternalToolsAppResolver: BasicExternalToolsAppResolver by lazy {
    resolversProvider.provideBasicExternalToolsAppResolver()
  }
  private val cacheResolver: CacheResolver by lazy { resolversProvider.provideCacheResolver() }

  override fun isConsentFeatureEnabled() = basicExternalToolsAppResolver.featureFlagsGet(
    FeatureFlags.FEATURE_USERCENTRICS, true
  )

  /**
   * Only an exact true passes this comparison, so a missing config or a null flag yields false.
   */
  override fun isConsentConfigEnabled() = cacheResolver.getConfig()?.usercentricsEnabled == true

  override fun setConsent(serviceConsent: ServiceConsent) {
    val isGranted = serviceConsent.isGranted
    // GDPR is read from the cached config on every call, and a missing config counts as non-GDPR;
    // for example, no config and a granted service give Consent(isGdpr = false, isGranted = true).
    val gdpr = cacheResolver.getConfig()?.gdpr == true
    val consent = Consent(isGdpr = gdpr, isGranted = isGranted)

    // The five analytics services receive the same Consent object through the engine's builder,
    // each wrapped in its own service block.
    when (serviceConsent.service) {
      ConsentService.SEGMENT -> {
        analyticsEngine.setConsent { segment { consent } }
      }

      ConsentService.FIREBASE -> {
        analyticsEngine.setConsent { firebase { consent } }
      }

      ConsentService.APPSFLYER -> {
        analyticsEngine.setConsent { appsflyer { consent } }
      }

      ConsentService.BRANCH -> {
        analyticsEngine.setConsent { branch { consent } }
      }

      ConsentService.FACEBOOK -> {
        analyticsEngine.setConsent { facebook { consent } }
      }

      // Datadog and Talsano take only the grant state, so gdpr does not reach them.
      ConsentService.DATADOG -> {
        DatadogUtils.applyConsent(isGranted)
      }

      ConsentService.TALSANO -> {
        // TalsanoUtils takes an opt-out flag, so the grant state is inverted: granted means no
        // opt-out.
        TalsanoUtils.optOut(!isGranted)
      }

      // UNKNOWN services are ignored, and no consent state changes.
      ConsentService.UNKNOWN -> {}
    }
  }
}
