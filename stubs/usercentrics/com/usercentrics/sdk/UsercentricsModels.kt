// Stand-in for the Usercentrics consent SDK (not served): consent state types.
package com.usercentrics.sdk

data class UsercentricsServiceConsent(
    val templateId: String,
    val status: Boolean,
)

data class UsercentricsReadyStatus(
    val shouldCollectConsent: Boolean,
    val consents: List<UsercentricsServiceConsent>,
)

data class UsercentricsConsentUserResponse(
    val consents: List<UsercentricsServiceConsent>,
)

class UsercentricsError(message: String) : Exception(message)
