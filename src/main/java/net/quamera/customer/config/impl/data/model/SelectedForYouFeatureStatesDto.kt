/*
 * Gson model of two feature flags, onboarding and app launch, each false unless the JSON sets it.
 */
package net.quamera.customer.config.impl.data.model

import com.google.gson.annotations.SerializedName

data class SelectedForYouFeatureStatesDto(
    @SerializedName("onboarding")
    val onboarding: Boolean = false,
    @SerializedName("app_launch")
    val appLaunch: Boolean = false
)
