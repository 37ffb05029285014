/*
 * Starts the marketing SDK once a feature flag and marketing consent allow it. registerConfig must
 * run before ensureStarted, which otherwise does nothing. Each ensureStarted launches
 * startIfNeeded on the application scope under a mutex, so runs never overlap. startIfNeeded reads
 * the flag, mirrors consent into the gate, waits for consent if needed, and initializes only when
 * claimInit returns true.
 */
package net.quamera.shared.marketingcloud.impl.data

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

import net.quamera.shared.marketingcloud.api.MarketingCloudConfig
import net.quamera.shared.marketingcloud.impl.consent.MarketingCloudConsentGate
import net.quamera.shared.trackingconsent.api.ConsentRepository
import net.quamera.shared.trackingconsent.api.model.ConsentService
import net.quamera.shared.trackingconsent.api.model.isGranted

/**
 * Coordinates starting Salesforce Marketing Cloud once per process, after any consent prerequisite.
 */
@Singleton
internal class MarketingCloudSdkStartupCoordinator @Inject constructor(
  private val applicationScope: CoroutineScope,
  private val consentRepository: ConsentRepository,
  private val marketingCloudDataSource: MarketingCloudDataSource,
  private val sdkLauncher: MarketingCloudSdkLauncher,
  private val consentGate: MarketingCloudConsentGate,
) {
  /**
   * Null until registerConfig runs; ensureStarted returns early while it is null.
   */
  private var config: MarketingCloudConfig? = null
  private val startupMutex: Mutex = Mutex()

  public fun registerConfig(config: MarketingCloudConfig) {
    this.config = config
  }

  public fun ensureStarted() {
    val config: MarketingCloudConfig = this.config ?: return
    applicationScope.launch {
      // A later call waits here, even while an earlier run is suspended waiting for consent.
      startupMutex.withLock { startIfNeeded(config) }
    }
  }

  public suspend fun startIfNeeded(config: MarketingCloudConfig) {
    // last() suspends until the flag flow completes, then uses its final value.
    val featureEnabled: Boolean = marketingCloudDataSource.observeFeatureEnabled().last()
    if (!featureEnabled) {
      sdkLauncher.disable()
      return
    }

    val consentFlow: Flow<Boolean> = consentRepository.observeConsent(
      ConsentService.MARKETING_CLOUD,
    )
    // Keep the gate in sync with later consent changes
    applicationScope.launch {
      // Each run that passes the flag check launches another collector.
      consentFlow.collect(consentGate::setConsentGranted)
    }

    val isConsentGranted: Boolean = consentRepository.getStatus().isGranted(
      ConsentService.MARKETING_CLOUD,
    )
    // Sets the current status before any wait, so the gate is correct before the flow emits.
    consentGate.setConsentGranted(isConsentGranted)
    if (!isConsentGranted) {
      // Suspend until consent is granted
      consentFlow.first { consented: Boolean -> consented }
    }

    val hasClaimedInit: Boolean = sdkLauncher.claimInit()
    // When claimInit returns false, initialize is skipped.
    if (!hasClaimedInit) return
    sdkLauncher.initialize(config)
  }
}
