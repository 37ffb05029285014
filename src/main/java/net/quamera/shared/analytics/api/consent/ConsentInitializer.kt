/*
 * Declares one suspending setup step that takes a ConsentConfig.
 */
package net.quamera.shared.analytics.api.consent

interface ConsentInitializer {

    suspend fun initialize(config: ConsentConfig)
}
