/*
 * Records the arguments of the latest identifyUser call and counts resetIdentity calls so tests
 * can assert on them; resetIdentity also clears the recorded profile id and attributes.
 */
package net.quamera.shared.marketingcloud.api.testfixtures

import net.quamera.shared.marketingcloud.api.MarketingCloudClient

public class FakeMarketingCloudClient : MarketingCloudClient {
    public var identifiedProfileId: String? = null
        private set
    public var identifiedAttributes: Map<String, String> = emptyMap()
        private set
    /**
     * Only resetIdentity increments this; identifyUser never touches it.
     */
    public var resetIdentityCount: Int = 0
        private set

    override fun identifyUser(profileId: String, attributes: Map<String, String>) {
        identifiedProfileId = profileId
        identifiedAttributes = attributes
    }

    override fun resetIdentity() {
        resetIdentityCount++
        identifiedProfileId = null
        identifiedAttributes = emptyMap()
    }
}
