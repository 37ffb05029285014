/*
 * Contract for starting the Clarity SDK and forwarding the user's consent choice.
 */
package net.quamera.shared.clarity.api

interface ClarityRepository {
    fun initialize(config: ClarityConfig)
    fun setConsent(granted: Boolean)
}
