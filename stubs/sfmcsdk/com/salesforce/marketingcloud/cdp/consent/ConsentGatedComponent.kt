// Stand-in for the SFMC SDK's Data Cloud module (not served): a component that reacts to consent changes.
package com.salesforce.marketingcloud.cdp.consent

interface ConsentGatedComponent {
    fun onConsentChanged(consent: Consent)
}
