/*
 * Two flags, for onboarding and app launch, read by Gson; each defaults to false when its key is
 * absent.
 */
package net.quamera.customer.lib.data.config

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class SelectedForYouFeatureStates(
    @SerializedName("onboarding")
    val onboarding: Boolean = false,
    @SerializedName("app_launch")
    val appLaunch: Boolean = false
) : Serializable
