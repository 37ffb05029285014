/*
 * Two flags, onboarding and appLaunch, both false unless set, held in Config.selectedForYou.
 */
package net.quamera.customer.config.api.model

data class SelectedForYouStates(
    val onboarding: Boolean = false,
    val appLaunch: Boolean = false,
)
