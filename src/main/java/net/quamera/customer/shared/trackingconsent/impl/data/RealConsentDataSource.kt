/*
 * Implements ConsentDataSource using resolvers taken from the application context plus the
 * injected AnalyticsEngine. The two enabled checks read a feature flag and a config value from the
 * cache resolver. setConsent builds one Consent from the config's gdpr setting and the grant, then
 * routes it to the matching service by enum.
 */
package net.quamera.customer.shared.trackingconsent.impl.data

import android.content.Context

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject

import net.quamera.customer.basic.logic.resolvers.providers.ResolversProvider
import net.quamera.customer.basic.logic.utils.asResolversProvider
import net.quamera.customer.featuremanagement.definitions.featureflag.CustomerFeatureFlags
import net.quamera.customer.utils.mvvm.provideCacheResolver
import net.quamera.customer.utils.TalsanoUtils
import net.quamera.shared.analytics.api.AnalyticsEngine
import net.quamera.shared.analytics.api.appsflyer
import net.quamera.shared.analytics.api.branch
import net.quamera.shared.analytics.api.facebook
import net.quamera.shared.analytics.api.firebase
import net.quamera.shared.analytics.api.segment
import net.quamera.shared.analytics.api.model.Consent
import net.quamera.shared.trackingconsent.api.ConsentDataSource
import net.quamera.shared.trackingconsent.api.model.ConsentService
import net.quamera.shared.trackingconsent.api.model.ServiceConsent

internal class RealConsentDataSource @Inject constructor(
  @param:ApplicationContext private val context: Context,
  private val analyticsEngine: AnalyticsEngine,
) : ConsentDataSource {

  /**
   * Computed at construction, unlike the two resolvers below, so asResolversProvider runs when
   * this class is injected.
   */
  private val resolversProvider: ResolversProvider = context.asResolversProvider()

  /**
   * Lazy, so each resolver is fetched on first access and reused after that.
   */
  private val basicExternalToolsAppResolver by lazy { resolversProvider.provideBasicExternalToolsAppResolver() }
  private val cacheResolver by lazy { resolversProvider.provideCacheResolver() }

  override fun isConsentFeatureEnabled(): Boolean =
    basicExternalToolsAppResolver.isEnabled(CustomerFeatureFlags.Usercentrics)

  /**
   * A missing config counts as disabled: a null config makes the comparison false.
   */
  override fun isConsentConfigEnabled(): Boolean =
    cacheResolver.getConfig()?.usercentricsEnabled == true

  override fun setConsent(serviceConsent: ServiceConsent) {
    val granted = serviceConsent.isGranted
    // The first argument is true only when the config exists and its gdpr is true. For example, no
    // config with granted=true gives Consent(false, true).
    val consent = Consent(cacheResolver.getConfig()?.gdpr == true, granted)

    // Only the named service is updated; Datadog and Talsano bypass the analytics engine.
    when (serviceConsent.service) {
      // Each block names a single service, so this call sets consent for that service only.
      ConsentService.SEGMENT -> analyticsEngine.setConsent {
        segment { consent }
      }
      ConsentService.BRANCH -> analyticsEngine.setConsent {
        branch { consent }
      }
      ConsentService.FACEBOOK -> analyticsEngine.setConsent {
        facebook { consent }
      }
      ConsentService.FIREBASE -> analyticsEngine.setConsent {
        firebase { consent }
      }
      ConsentService.APPSFLYER -> analyticsEngine.setConsent {
        appsflyer { consent }
      }
      ConsentService.DATADOG -> {
        basicExternalToolsAppResolver.datadogApplyConsent(granted)
      }
      ConsentService.TALSANO -> {
        // Talsano takes an opt-out flag, so consent is inverted: granted=true gives
        // optOut(false).
        TalsanoUtils.optOut(!granted)
      }
      ConsentService.MARKETING_CLOUD -> {
        // Nothing to apply here.
      }
      // Unrecognised services are ignored without error.
      ConsentService.UNKNOWN -> Unit
    }
  }
}
