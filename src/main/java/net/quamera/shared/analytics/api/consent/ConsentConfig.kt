/*
 * Carries the settings identifier and default language that ConsentInitializer.initialize
 * receives.
 */
package net.quamera.shared.analytics.api.consent

data class ConsentConfig(
    val settingsId: String,
    val defaultLanguage: String,
)
