/*
 * Declares identifying a profile with optional string attributes and resetting that identity.
 */
package net.quamera.shared.marketingcloud.api

interface MarketingCloudClient {
    fun identifyUser(
        profileId: String,
        attributes: Map<String, String> = emptyMap(),
    )

    fun resetIdentity()
}
