/*
 * Sends a consent value to the Data 360 SDK, mapping granted to OPT_IN and denied to OPT_OUT. The
 * value is set inside the whenAvailable callback on the deferred CdpSdk.
 */
package net.quamera.shared.marketingcloud.impl.data

import com.salesforce.marketingcloud.cdp.CdpSdk
import com.salesforce.marketingcloud.cdp.consent.Consent

import javax.inject.Inject

import net.quamera.shared.coroutines.deferred.DeferredValue

internal class MarketingCloudSdkData360Consent @Inject constructor(
    private val cdpSdk: DeferredValue<CdpSdk>,
) {
    fun setConsentGranted(granted: Boolean) {
        cdpSdk.whenAvailable { sdk ->
            sdk.consent = if (granted) Consent.OPT_IN else Consent.OPT_OUT
        }
    }
}
